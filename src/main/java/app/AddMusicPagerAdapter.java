/*
 * Supplies a two-page pager. Page 0 is titled with the WithoutMusic string and shows a
 * CreationsFragment. Page 1 is titled with the AddMusic string and shows an AddMusicFragment.
 */
package app;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.video.AddMusicFragment;
import app.video.CreationsFragment;

import ixlerex.photovideomaker.R;

public class AddMusicPagerAdapter extends FragmentPagerAdapter {

    public Context _context=null;
    public Fragment fragment = null;
    public int selectedIndex = 0;

    public AddMusicPagerAdapter(FragmentManager fm, Context context) {
        super(fm);
        _context = context;
    }

    @Override
    public int getCount() {

        return 2;
    }



    @Override
    public CharSequence getPageTitle(int position) {

        // Titles are read from the context passed to the constructor, and any position other than
        // 0 or 1 gets a null title.
        if(position==0)
        {
            return _context.getString(R.string.WithoutMusic);
        }
        else if(position==1)
        {
            return _context.getString(R.string.AddMusic);
        }

        return null;
    }

    @Override
    public Fragment getItem(int position) {
        // Every position except 0 yields a new AddMusicFragment.
        if (position == 0) {
            return new CreationsFragment();
        }
        return new AddMusicFragment();
    }
}

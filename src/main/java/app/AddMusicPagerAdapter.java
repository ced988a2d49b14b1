package app;

import android.content.Context;

import b.j.a.A;
import b.j.a.g;
import b.j.a.n;

import ixlerex.photovideomaker.R;

public class AddMusicPagerAdapter extends A {

    public Context _context=null;
    public g fragment = null;
    public int selectedIndex = 0;

    public AddMusicPagerAdapter(n fm, Context context) {
        super(fm);
        _context = context;
    }

    @Override
    public int a() {

        return 2;
    }



    @Override
    public CharSequence a(int position) {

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
}

/*
 * Hosts a tabbed ViewPager whose pages come from AddMusicPagerAdapter. The tabs are bound to the
 * pager only when the layout provides a TabLayout. addFragment swaps a fragment into the container
 * frame. Pressing back runs the default handling and then starts HomeActivity.
 */
package ixlerex.photovideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.AddMusicPagerAdapter;
import app.video.CreationsFragment;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.android.material.tabs.TabLayout;

import ixlerex.photovideomaker.activity.HomeActivity;

public class AddFragmentActivity extends AppCompatActivity implements ViewPager.OnPageChangeListener {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CreationsFragment creationsFragment;

    /**
     * Replaces whatever occupies R.id.container. A null fragment is ignored, so no empty
     * transaction is committed.
     */
    public void addFragment(Fragment fragment) {
        if (fragment != null) {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            transaction.replace(R.id.container, fragment);
            transaction.commit();
        }
    }

    @Override
    public void onPageSelected(int i) {
    }

    @Override
    public void onPageScrolled(int i, float v, int i2) {
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Launched after the default back handling, so leaving this screen opens the home screen.
        startActivity(new Intent(this, HomeActivity.class));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_fragment);
        addFragment(this.creationsFragment);
        FrameLayout container = (FrameLayout) findViewById(R.id.container);
        this.creationsFragment = new CreationsFragment();
        this.tabLayout = (TabLayout) findViewById(R.id.tabs);
        this.viewPager = (ViewPager) findViewById(R.id.viewpager);
        this.viewPager.setAdapter(new AddMusicPagerAdapter(getSupportFragmentManager(), getApplicationContext()));
        this.viewPager.addOnPageChangeListener(this);
        // setupWithViewPager reads the pager's adapter, so it must come after setAdapter. The null
        // check lets a layout without R.id.tabs still work.
        if (this.tabLayout != null) {
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }
}

package ixlerex.photovideomaker;

import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import app.AddMusicPagerAdapter;
import app.video.CreationsFragment;

import b.a.a.m;
import b.j.a.g;

import com.google.android.material.tabs.TabLayout;

import ixlerex.photovideomaker.activity.HomeActivity;

public class AddFragmentActivity extends m implements ViewPager.f {
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public CreationsFragment creationsFragment;

    public void addFragment(g fragment) {
        if (fragment != null) {
            b.j.a.a_2 transaction = (b.j.a.a_2) l().a();
            transaction.a(R.id.container, fragment, null, 2);
            transaction.a(false);
        }
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void a(int i, float v, int i2) {
    }

    @Override
    public void b(int i) {
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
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
        this.viewPager.setAdapter(new AddMusicPagerAdapter(l(), getApplicationContext()));
        this.viewPager.a(this);
        if (this.tabLayout != null) {
            this.tabLayout.setupWithViewPager(this.viewPager);
        }
    }
}

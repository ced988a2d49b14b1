package app.info.screens;

import android.os.Handler;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;

public class SplashAdListener extends c.e.b.a.a.b_2 {

    public final SplashScreen activity;

    public SplashAdListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void d() {
        if (activity.interstitialAd.a() && activity.navigationStarted) {
            SplashScreen.openSplash(activity);
            activity.navigationStarted = false;
            activity.interstitialAd.a.c();
        }
    }

    @Override
    public void c() {
    }

    @Override
    public void e() {
    }

    @Override
    public void a() {
        activity.finish();
    }

    @Override
    public void a(int errorCode) {
        new Handler().postDelayed(new SplashTimeoutTask(this), 5000L);
    }
}

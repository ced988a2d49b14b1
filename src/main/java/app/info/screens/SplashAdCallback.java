package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class SplashAdCallback extends c.e.b.a.a.b_2 {
    public final SplashActivity2 activity;

    public SplashAdCallback(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public void a() {
        SplashActivity2.loadInterstitial(this.activity);
    }

    @Override
    public void d() {
    }

    @Override
    public void e() {
    }
}

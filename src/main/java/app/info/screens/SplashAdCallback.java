/*
 * Ad listener for SplashActivity2's interstitial: closing an ad asks the activity to load another
 * interstitial, and loaded or clicked events need no action.
 */
package app.info.screens;

import com.google.android.gms.ads.AdListener;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class SplashAdCallback extends AdListener {
    public final SplashActivity2 activity;

    public SplashAdCallback(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public void onAdClosed() {
        SplashActivity2.loadInterstitial(this.activity);
    }

    @Override
    public void onAdLoaded() {
    }

    @Override
    public void onAdClicked() {
    }
}

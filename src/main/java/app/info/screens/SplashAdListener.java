/*
 * Interstitial listener for the SplashScreen. A loaded ad is shown only while navigationStarted is
 * set, and closing the ad finishes the activity.
 */
package app.info.screens;

import android.os.Handler;

import com.google.android.gms.ads.AdListener;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;

public class SplashAdListener extends AdListener {

    public final SplashScreen activity;

    public SplashAdListener(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void onAdLoaded() {
        if (activity.interstitialAd.isLoaded() && activity.navigationStarted) {
            SplashScreen.openSplash(activity);
            // Clearing the flag before show() stops a pending timeout or proceed task from
            // navigating a second time.
            activity.navigationStarted = false;
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onAdOpened() {
    }

    @Override
    public void onAdClicked() {
    }

    @Override
    public void onAdClosed() {
        activity.finish();
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        // After a failed load it waits 5000 ms, and then SplashTimeoutTask navigates only if
        // navigationStarted is still set.
        new Handler().postDelayed(new SplashTimeoutTask(this), 5000L);
    }
}

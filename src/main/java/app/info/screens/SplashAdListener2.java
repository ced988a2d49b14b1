/*
 * Interstitial event listener for SplashActivity with empty callbacks, so display, dismissal,
 * error, load, click and impression events have no effect. The constructor takes the activity but
 * keeps no reference to it.
 */
package app.info.screens;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

public class SplashAdListener2 implements InterstitialAdListener {
    public SplashAdListener2(SplashActivity splashActivity) {
    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    @Override
    public void onError(Ad ad, AdError adError) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

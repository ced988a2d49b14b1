/*
 * Listens for interstitial ad events, but every method is empty. Loading, display, dismissal,
 * clicks, impressions and errors therefore have no effect on the activity, and the constructor
 * ignores its argument.
 */
package app.ralletia.handlers;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.InterstitialAdListener;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class InterstitialAdCallback implements InterstitialAdListener {

    public InterstitialAdCallback(AddMusicActivity addMusicActivity) {
    }

    @Override
    public void onInterstitialDismissed(Ad ad) {
    }

    /**
     * A load error is swallowed here, so nothing retries or reports it.
     */
    @Override
    public void onError(Ad ad, AdError adError) {
// Interstitial ad failed to load

    }

    @Override
    public void onInterstitialDisplayed(Ad ad) {
    }

    @Override
    public void onAdLoaded(Ad ad) {
// Interstitial ad is loaded and ready to be displayed

    }

    @Override
    public void onAdClicked(Ad ad) {
    }

    @Override
    public void onLoggingImpression(Ad ad) {
    }
}

/*
 * When a native app-install ad loads, it inflates the ad_app_install layout and lets BackActivity
 * fill it from the ad. It then shows the result in the exit dialog's ad placeholder.
 */
package app.info.screens;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackInstallAdListener implements NativeAppInstallAd.OnAppInstallAdLoadedListener {

    public final BackActivity activity;

    public BackInstallAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAppInstallAdLoaded(NativeAppInstallAd ad) {
        FrameLayout adPlaceholder = (FrameLayout) BackActivity.getExitDialog(activity).findViewById(R.id.fl_adplaceholder);
        NativeAppInstallAdView adView = (NativeAppInstallAdView) activity.
            getLayoutInflater().inflate(R.layout.ad_app_install, null);
        BackActivity.showAppInstallAd(activity, ad, adView);
        // Emptying the placeholder first means each newly loaded ad replaces the one shown before.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
    }
}

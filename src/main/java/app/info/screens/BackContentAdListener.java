/*
 * When a native content ad loads, it builds the ad's view from the ad_content layout and lets
 * BackActivity fill that view from the ad. It then shows the view in the exit dialog's ad
 * placeholder.
 */
package app.info.screens;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackContentAdListener implements NativeContentAd.OnContentAdLoadedListener {

    public final BackActivity activity;

    public BackContentAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContentAdLoaded(NativeContentAd ad) {
        FrameLayout adPlaceholder = (FrameLayout) BackActivity.getExitDialog(activity).findViewById(R.id.fl_adplaceholder);
        NativeContentAdView adView = (NativeContentAdView) activity.
            getLayoutInflater().inflate(R.layout.ad_content, null);
        BackActivity.showContentAd(activity, ad, adView);
        // The placeholder is emptied first, so a later ad replaces the earlier one instead of
        // stacking under it.
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
    }
}

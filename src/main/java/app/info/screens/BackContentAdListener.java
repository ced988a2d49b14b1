package app.info.screens;

import android.widget.FrameLayout;

import com.google.android.gms.ads.formats.NativeContentAdView;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackContentAdListener implements c.e.b.a.a.b.g.a_2 {

    public final BackActivity activity;

    public BackContentAdListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(c.e.b.a.a.b.g ad) {
        FrameLayout adPlaceholder = (FrameLayout) BackActivity.getExitDialog(activity).findViewById(R.id.fl_adplaceholder);
        NativeContentAdView adView = (NativeContentAdView) activity.
            getLayoutInflater().inflate(R.layout.ad_content, null);
        BackActivity.showContentAd(activity, ad, adView);
        adPlaceholder.removeAllViews();
        adPlaceholder.addView(adView);
    }
}

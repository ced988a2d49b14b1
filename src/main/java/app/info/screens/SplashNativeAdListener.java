/*
 * Listens for a native ad on the splash activity. Every callback logs under the TAG tag, and once
 * the ad loads, inflateAd builds its view. The ad object and its container live on SplashActivity
 * and are reached through its static accessors, so the activity must already hold the native ad
 * when onAdLoaded fires.
 */
package app.info.screens;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;

import java.util.ArrayList;
import java.util.List;

import common.text.TextBuilder;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

public class SplashNativeAdListener implements NativeAdListener {

    public final SplashActivity activity;

    public SplashNativeAdListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMediaDownloaded(Ad ad) {
        // Native ad finished downloading all assets
        Log.e("TAG", "Native ad finished downloading all assets.");
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Native ad failed to load
        Log.e("TAG", TextBuilder.build("Native ad failed to load: ").append(adError.getErrorMessage()).toString());
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Native ad is loaded and ready to be displayed
        Log.d("TAG", "Native ad is loaded and ready to be displayed!");

        // Inflate Native Ad into Container
        inflateAd();
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Native ad clicked
        Log.d("TAG", "Native ad clicked!");
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Native ad impression
        Log.d("TAG", "Native ad impression logged!");
    }

    /**
     * Builds the ad view from the ad_unit layout inside native_ad_container, fills its text fields
     * from the ad, and registers it for clicks.
     */
    private void inflateAd() {

        // Find the container for the native ad.
        SplashActivity.setNativeAdContainer(activity, (LinearLayout) activity.findViewById(R.id.native_ad_container));
        LayoutInflater inflater = LayoutInflater.from(activity);

        // Add the Ad view into the ad container.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.ad_unit, SplashActivity.getNativeAdContainer(activity), false);
        // The view was inflated with attachToRoot false, which uses the container only for layout
        // parameters, so this addView is what puts it on screen.
        SplashActivity.getNativeAdContainer(activity).addView(adView);

        // This lookup runs on the activity after the ad view is added, so it can find an
        // ad_choices_container inside the ad_unit layout. The choices view goes in at index 0,
        // ahead of any existing children.
        LinearLayout adChoicesContainer = activity.findViewById(R.id.ad_choices_container);
        AdChoicesView adChoicesView = new AdChoicesView(activity, SplashActivity.getNativeAd(activity), true);
        adChoicesContainer.addView(adChoicesView, 0);

        // Create native UI using the ad metadata.
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(SplashActivity.getNativeAd(activity).getAdvertiserName());
        nativeAdBody.setText(SplashActivity.getNativeAd(activity).getAdBodyText());
        nativeAdSocialContext.setText(SplashActivity.getNativeAd(activity).getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space in the layout when the ad has no
        // call to action. Its text is set either way.
        nativeAdCallToAction.setVisibility(SplashActivity.getNativeAd(activity).hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(SplashActivity.getNativeAd(activity).getAdCallToAction());
        sponsoredLabel.setText(SplashActivity.getNativeAd(activity).getSponsoredTranslation());

        // Create a list of clickable views
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        // Only the title and call-to-action button are passed as clickable. The media and icon
        // views are registered separately as the ad's media and icon.
        clickableViews.add(nativeAdCallToAction);

        // Register the Title and CTA button to listen for clicks.
        SplashActivity.getNativeAd(activity).registerViewForInteraction(
            adView,
            nativeAdMedia,
            nativeAdIcon,
            clickableViews);
    }
}

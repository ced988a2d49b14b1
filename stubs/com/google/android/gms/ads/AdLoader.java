// Stand-in for Google Mobile Ads' AdLoader; never fills, so its Builder keeps only the AdListener.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeContentAd;

public class AdLoader {

    public final AdListener listener;

    public AdLoader(AdListener listener) {
        this.listener = listener;
    }

    /**
     * Always fails with no fill; the real loader fetches ads.
     */
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.onAdFailedToLoad(AdRequest.ERROR_CODE_NO_FILL);
            }
        });
    }

    public static class Builder {

        public AdListener listener;

        public Builder(Context context, String adUnitId) {
        }

        /**
         * Drops the listener and returns void; the real Builder returns itself.
         */
        public void forAppInstallAd(NativeAppInstallAd.OnAppInstallAdLoadedListener listener) {
        }

        public void forContentAd(NativeContentAd.OnContentAdLoadedListener listener) {
        }

        public void withNativeAdOptions(NativeAdOptions options) {
        }

        public void withAdListener(AdListener listener) {
            this.listener = listener;
        }

        public AdLoader build() {
            return new AdLoader(listener);
        }
    }
}

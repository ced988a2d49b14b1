// Stand-in for Google Mobile Ads' NativeAdOptions; the stand-in never delivers an ad to apply them to.
package com.google.android.gms.ads.formats;

import com.google.android.gms.ads.VideoOptions;

public class NativeAdOptions {

    public static class Builder {

        /**
         * Ignores the options and returns nothing, unlike the real builder.
         */
        public void setVideoOptions(VideoOptions videoOptions) {
        }

        public NativeAdOptions build() {
            return new NativeAdOptions();
        }
    }
}

/*
 * Receives video lifecycle events from the ad library for the exit screen; the constructor ignores
 * its activity, and the end-of-video callback does nothing.
 */
package app.info.screens;

import com.google.android.gms.ads.VideoController;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackVideoCallbacks extends VideoController.VideoLifecycleCallbacks {

    public BackVideoCallbacks(BackActivity activity) {
    }

    @Override
    public void onVideoEnd() {
    }
}

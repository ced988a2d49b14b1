/*
 * Runnable that resets the splash activity's backPressedOnce flag to false when run, so a later
 * back press is treated as the first.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

public class ClearSplashLoadingTask implements Runnable {

    public final SplashActivity activity;

    public ClearSplashLoadingTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}

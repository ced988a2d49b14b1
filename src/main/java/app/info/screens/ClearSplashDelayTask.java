/*
 * Runnable that clears the splash activity's backPressedOnce flag when run, so the next back press
 * counts as a first one again.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

public class ClearSplashDelayTask implements Runnable {

    public final SplashActivity activity;

    public ClearSplashDelayTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.backPressedOnce = false;
    }
}

/*
 * Runnable that moves the SplashScreen on and finishes it, but only while navigationStarted is
 * still set. Once the ad path has cleared the flag, it does nothing.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;

public class SplashProceedTask implements Runnable {

    public final SplashScreen activity;

    public SplashProceedTask(SplashScreen activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.navigationStarted) {
            SplashScreen.openSplashAndFinish(activity);
        }
    }
}

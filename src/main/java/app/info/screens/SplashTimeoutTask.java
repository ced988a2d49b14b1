/*
 * Runnable that reaches the SplashScreen through the ad listener and moves on and finishes it, but
 * only while navigationStarted is still set.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;

public class SplashTimeoutTask implements Runnable {

    public final SplashAdListener callback;

    public SplashTimeoutTask(SplashAdListener callback) {
        this.callback = callback;
    }

    @Override
    public void run() {
        if (callback.activity.navigationStarted) {
            SplashScreen.openSplashAndFinish(callback.activity);
        }
    }
}

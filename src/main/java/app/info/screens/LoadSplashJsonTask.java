/*
 * Runnable that requests splash JSON at a path made from splash_28/ and the app code, for example
 * splash_28/1294. The reply goes to a SplashJsonResponseListener, which reaches the activity
 * through this task.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

import app.info.AppConstants;
import app.info.net.JsonHttpClient;

import common.text.TextBuilder;

public class LoadSplashJsonTask implements Runnable {

    public final SplashActivity activity;

    public LoadSplashJsonTask(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String host = "";
        String load = TextBuilder.build("splash_28/").append(AppConstants.appCode).toString();
        JsonHttpClient.request(host, load, false, new SplashJsonResponseListener(this));
    }
}

/*
 * Runnable that requests back-screen JSON at a path made from exit_28/ and the app code, for
 * example exit_28/1294. The reply goes to a BackJsonResponseListener, which reaches the activity
 * through this task.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

import app.info.AppConstants;
import app.info.net.JsonHttpClient;

import common.text.TextBuilder;

public class LoadBackExitJsonTask implements Runnable {

    public final BackActivity activity;

    public LoadBackExitJsonTask(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        String host = "";
        String url = TextBuilder.build("exit_28/").append(AppConstants.appCode).toString();
        JsonHttpClient.request(host, url, false, new BackJsonResponseListener(this));
    }
}

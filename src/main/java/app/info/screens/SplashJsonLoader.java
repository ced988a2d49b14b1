/*
 * When run, issues a JSON request for a path built from "splash_28/" plus AppConstants.appCode,
 * and passes the outcome to a JsonResponseHandler bound to this loader's activity.
 */
package app.info.screens;

import app.info.AppConstants;
import app.info.net.JsonHttpClient;
import common.text.TextBuilder;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class SplashJsonLoader implements Runnable {
    public final SplashActivity2 activity;

    public SplashJsonLoader(SplashActivity2 splashActivity2) {
        this.activity = splashActivity2;
    }

    @Override
    public void run() {
        JsonHttpClient.request("", TextBuilder.build("splash_28/").append(AppConstants.appCode).toString(), false, new JsonResponseHandler(this));
    }
}

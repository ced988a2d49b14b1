/*
 * On a successful splash response, it marks the data as fetched, logs the body and status, and
 * stores the body under the splash1_json key. It then records the fetch time and reloads the
 * more-apps list. Failures are ignored.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

import app.info.net.JsonHttpClient;

public class SplashJsonResponseListener implements JsonHttpClient.JsonResponseListener {

    public final LoadSplashJsonTask task;

    public SplashJsonResponseListener(LoadSplashJsonTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(int statusCode, String json) {
        SplashActivity.setDataFetched(task.activity, true);
        System.out.println("Response-" + json);
        System.out.println("Code-" + statusCode);
        SplashActivity.getPrefs(task.activity).putString("splash1_json", json);
        task.activity.saveFetchTime();
        SplashActivity.reloadMoreApps(task.activity);
    }

    @Override
    public void onFailure(int statusCode, String error) {
    }
}

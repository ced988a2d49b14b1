/*
 * On a successful exit-data response, it marks the data as fetched, logs the body and status, and
 * stores the body under the exit_json key. It then records the fetch time and runs the exit time
 * check. Failures are ignored.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

import app.info.net.JsonHttpClient;

public class BackJsonResponseListener implements JsonHttpClient.JsonResponseListener {

    public final LoadBackExitJsonTask task;

    public BackJsonResponseListener(LoadBackExitJsonTask task) {
        this.task = task;
    }

    @Override
    public void onResponse(int statusCode, String json) {
        BackActivity.setExitDataFetched(task.activity, true);
        System.out.println("Response-" + json);
        System.out.println("Code-" + statusCode);
        BackActivity.getPrefs(task.activity).putString("exit_json", json);
        task.activity.saveExitTime();
        BackActivity.runExitTimeCheck(task.activity);
    }

    @Override
    public void onFailure(int statusCode, String error) {
    }
}

/*
 * Runnable that holds an AppListAdapter and sets it on the back activity's appGrid when run, so
 * the assignment can be handed to whatever runs it later.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

import app.splash.adapters.AppListAdapter;

public class SetBackAppsAdapterTask implements Runnable {

    public final BackActivity activity;
    public final AppListAdapter adapter;

    public SetBackAppsAdapterTask(BackActivity activity, AppListAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGrid.setAdapter(adapter);
    }
}

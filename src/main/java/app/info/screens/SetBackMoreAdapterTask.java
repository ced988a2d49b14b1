/*
 * Runnable that holds an AppGridAdapter and sets it on the back activity's appGridSecond when run,
 * so the assignment can be handed to whatever runs it later.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

import app.splash.adapters.AppGridAdapter;

public class SetBackMoreAdapterTask implements Runnable {

    public final BackActivity activity;
    public final AppGridAdapter adapter;

    public SetBackMoreAdapterTask(BackActivity activity, AppGridAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.appGridSecond.setAdapter(adapter);
    }
}

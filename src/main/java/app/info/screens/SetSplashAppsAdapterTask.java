/*
 * Runnable that holds a SplashImageAdapter and sets it on the splash activity's moreAppsGrid when
 * run, so the assignment can be handed to whatever runs it later.
 */
package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

import app.splash.adapters.SplashImageAdapter;

public class SetSplashAppsAdapterTask implements Runnable {

    public final SplashActivity activity;
    public final SplashImageAdapter adapter;

    public SetSplashAppsAdapterTask(SplashActivity activity, SplashImageAdapter adapter) {
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        activity.moreAppsGrid.setAdapter(adapter);
    }
}

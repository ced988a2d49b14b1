/*
 * Defers attaching a given adapter to the activity's moreAppsGrid: both are captured at
 * construction, and the grid's adapter is set only when run() executes.
 */
package app.info.screens;

import app.splash.adapters.AppSimpleAdapter;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class AdapterAssigner implements Runnable {
    public final SplashActivity2 activity;
    public final AppSimpleAdapter adapter;

    public AdapterAssigner(SplashActivity2 splashActivity2, AppSimpleAdapter appSimpleAdapter) {
        this.activity = splashActivity2;
        this.adapter = appSimpleAdapter;
    }

    @Override
    public void run() {
        this.activity.moreAppsGrid.setAdapter(this.adapter);
    }
}

/*
 * Dialog click handler that reruns the splash permission check only when the positive button is
 * pressed. Other buttons do nothing here.
 */
package app.info.screens;

import android.content.DialogInterface;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;

public class SplashExitDialogListener implements DialogInterface.OnClickListener {

    public final SplashActivity activity;

    public SplashExitDialogListener(SplashActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (which == DialogInterface.BUTTON_POSITIVE) {
            SplashActivity.checkPermissions(activity);
        }
    }
}

/*
 * Exit-dialog button handler. It marks the result cancelled and opens the store page through
 * BackActivity. It then dismisses the dialog and finishes this activity along with the activities
 * below it that share its affinity.
 */
package app.info.screens;

import android.app.Activity;
import android.view.View;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class ExitConfirmClickListener implements View.OnClickListener {

    public final BackActivity activity;

    public ExitConfirmClickListener(BackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.setResult(Activity.RESULT_CANCELED);
        BackActivity.launchPlayStore(activity);
        BackActivity.getExitDialog(activity).dismiss();
        activity.finish();
        activity.finishAffinity();
    }
}

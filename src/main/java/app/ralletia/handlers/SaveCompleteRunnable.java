/*
 * Runs as the final step after a successful mix. It dismisses the progress dialog if it is showing
 * and toasts that the video is saved. It then opens AddFragmentActivity with the output path under
 * the videofilename extra, shows an interstitial and finishes this activity.
 */
package app.ralletia.handlers;

import android.content.Intent;
import android.widget.Toast;

import ixlerex.photovideomaker.AddFragmentActivity;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class SaveCompleteRunnable implements Runnable {
    public final AddMusicActivity activity;

    public SaveCompleteRunnable(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();

        // Removes any other pending copies of this runnable so the save step cannot run again.
        activity.handler.removeCallbacks(activity.saveCompleteRunnable);
        Toast.makeText(activity.context, "Video Saved",
                Toast.LENGTH_SHORT).show();

        Intent mainMenuIntent = new Intent(activity, AddFragmentActivity.class);
        // CLEAR_TOP reuses an AddFragmentActivity already running in the task and closes the
        // screens above it.
        mainMenuIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        mainMenuIntent.putExtra("videofilename", activity.mixOutputPath);
        activity.startActivity(mainMenuIntent);

        AddMusicActivity.showInterstitial(activity);
        activity.finish();
    }
}

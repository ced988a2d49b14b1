/*
 * Starts a new MixVideoTask on the activity for each click. When the clicked view is
 * createVideoButton, it first pauses any playing video and audio.
 */
package app.ralletia.handlers;

import android.view.View;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class StopAndSaveClick implements View.OnClickListener {

    public final AddMusicActivity activity;

    public StopAndSaveClick(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if (view == activity.createVideoButton) {
            if (activity.videoView != null && activity.videoView.isPlaying())
                activity.videoView.pause();

            if (activity.audioPlayer != null && activity.audioPlayer.isPlaying()) {
                activity.audioPlayer.pause();

            }
        }

        // MixVideoTask is an inner class of the activity, so it needs the activity.new form to get
        // its enclosing instance.
        activity.new MixVideoTask().execute();
    }
}

/*
 * Discards the chosen music. It clears audioPath, hides the create button and controls, shows the
 * audio selection button again, and releases the audio player.
 */
package app.ralletia.handlers;

import android.view.View;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class ResetClickListener implements View.OnClickListener {
    public final AddMusicActivity activity;

    public ResetClickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // pause video and reset music & reset our controls
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            activity.isPlayingMix = false;
        }

        activity.audioPath = "";
        activity.createVideoButton.setVisibility(View.GONE);
        activity.audioSelectionButton.setVisibility(View.VISIBLE);
        activity.controlsLayout.setVisibility(View.GONE);

        if (activity.audioPlayer != null) {
            if (activity.audioPlayer.isPlaying()) {
                activity.audioPlayer.pause();
            }
            // A released MediaPlayer cannot be reused, so the field is set to null. Later null
            // checks, such as those in PlayToggleClick and TouchPauseListener, then skip the
            // audio.
            activity.audioPlayer.release();
            activity.audioPlayer = null;
        }
    }
}

/*
 * On click, pauses any playing video and shows the play button, then opens the system picker for
 * audio on external storage. The chosen track comes back through the activity's onActivityResult.
 */
package app.ralletia.handlers;

import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class PickAudioClickListener implements View.OnClickListener {
    public final AddMusicActivity activity;

    public PickAudioClickListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // Clearing isPlayingMix means the next click on the play toggle takes its start-playback
        // branch.
        if (activity.videoView != null && activity.videoView.isPlaying()) {
            activity.videoView.pause();
            activity.playButton.setVisibility(View.VISIBLE);
            activity.isPlayingMix = false;
        }

        Intent selectAudio = new Intent(
                Intent.ACTION_PICK,
                MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
        );

        // request code 1 identifies the audio pick result
        activity.startActivityForResult(selectAudio, 1);
    }
}

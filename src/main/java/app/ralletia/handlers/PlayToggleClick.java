/*
 * Handles the play button by flipping the activity's isPlayingMix flag together with the button's
 * visibility. It then calls togglePlayback to act on the video.
 */
package app.ralletia.handlers;

import android.view.View;

public class PlayToggleClick implements View.OnClickListener {
    public final VideoPreparedListener parent;

    public PlayToggleClick(VideoPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // When an audio player exists, it is started on every click, whether that click begins or
        // ends playback.
        if (parent.activity.audioPlayer != null) {
            parent.activity.audioPlayer.start();
        }
        if (!parent.activity.isPlayingMix) {
            parent.activity.playButton.setVisibility(View.GONE);
            parent.activity.isPlayingMix = true;
        } else {
            parent.activity.playButton.setVisibility(View.VISIBLE);
            parent.activity.isPlayingMix = false;
        }

        parent.activity.togglePlayback();
    }
}

/*
 * Pauses both video and audio on touch while the mix is playing, then clears isPlayingMix and
 * shows the play button again.
 */
package app.ralletia.handlers;

import android.view.MotionEvent;
import android.view.View;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class TouchPauseListener implements View.OnTouchListener {
    public final AddMusicActivity activity;

    public TouchPauseListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {

        if (activity.isPlayingMix) {
            activity.videoView.pause();

            if (activity.audioPlayer != null) {
                activity.audioPlayer.pause();
            }

            activity.isPlayingMix = false;
            activity.playButton.setVisibility(View.VISIBLE);
        }

        // Returning true consumes every touch event, whether or not anything was paused.
        return true;
    }
}

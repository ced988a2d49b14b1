/*
 * Once the chosen audio track is prepared, sets the activity's audio range slider to span the
 * whole track and fills in the start and end time labels. It gives the slider an
 * AudioSeekListener, so later drags keep those labels in step.
 */
package app.ralletia.handlers;

import android.media.MediaPlayer;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class AudioPreparedListener implements MediaPlayer.OnPreparedListener {
    public final AddMusicActivity activity;

    public AudioPreparedListener(AddMusicActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.audioSlider.setSeekBarChangeListener(new AudioSeekListener(this));
        activity.audioSlider.setMaxValue(mp.getDuration());
        activity.audioSlider.setLeftProgress(0);
        activity.audioSlider.setRightProgress(mp.getDuration());
        activity.audioSlider.setProgressMinDiff(0);
        activity.startTimeText.setText("00:00");
        try {
            // If formatting the end time throws, the error is only logged and the start label
            // stays at 00:00.
            activity.endTimeText.setText(AddMusicActivity.formatTimeMmSsAlt(mp.getDuration()));

        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}

/*
 * Responds to moves of the video range slider by showing both thumb positions as text. It also
 * copies them into the activity's trimConfig as the start and end of the cut.
 */
package app.ralletia.handlers;

import android.media.MediaPlayer;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;
import ixlerex.photovideomaker.ralletia.VideoSliceSeekBar;

public class VideoSeekListener implements VideoSliceSeekBar.SeekBarChangeListener {

    public final MediaPlayer player;
    public final VideoPreparedListener parent;

    public VideoSeekListener(VideoPreparedListener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

    @Override
    public void onSeekBarValueChanged(int leftProgress, int rightProgress) {
        parent.activity.leftPointer.setText(AddMusicActivity.formatTimeMmSs(leftProgress));
        parent.activity.rightPointer.setText(AddMusicActivity.formatTimeMmSs(rightProgress));
        // Values are player milliseconds, because the slider's maximum is the video duration; the
        // stored player field is not read here.
        parent.activity.trimConfig.startTime = leftProgress;
        parent.activity.trimConfig.endTime = rightProgress;
    }

}

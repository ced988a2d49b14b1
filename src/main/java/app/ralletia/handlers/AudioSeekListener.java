/*
 * Keeps the audio start and end labels in step with the two thumbs of the audio range slider. It
 * reaches the activity through the AudioPreparedListener that created it.
 */
package app.ralletia.handlers;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;
import ixlerex.photovideomaker.ralletia.AudioSliceSeekBar;

public class AudioSeekListener implements AudioSliceSeekBar.SeekBarChangeListener {
    public final AudioPreparedListener parent;

    public AudioSeekListener(AudioPreparedListener parent) {
        this.parent = parent;
    }

    @Override
    public void onSeekBarValueChanged(int leftProgress, int rightProgress) {
        parent.activity.startTimeText.setText(AddMusicActivity.formatTimeMmSsAlt(leftProgress));
        parent.activity.endTimeText.setText(AddMusicActivity.formatTimeMmSsAlt(rightProgress));
    }

}

package app.ralletia.handlers;

import ixlerex.photovideomaker.ralletia.AudioSliceSeekBar;

public class AudioSeekListener implements AudioSliceSeekBar.SeekBarChangeListener {
    public final AudioPreparedListener parent;

    public AudioSeekListener(AudioPreparedListener parent) {
        this.parent = parent;
    }

}

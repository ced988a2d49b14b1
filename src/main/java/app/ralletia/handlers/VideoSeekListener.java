package app.ralletia.handlers;

import android.media.MediaPlayer;

import ixlerex.photovideomaker.ralletia.VideoSliceSeekBar;

public class VideoSeekListener implements VideoSliceSeekBar.SeekBarChangeListener {

    public final MediaPlayer player;
    public final VideoPreparedListener parent;

    public VideoSeekListener(VideoPreparedListener parent, MediaPlayer player) {
        this.parent = parent;
        this.player = player;
    }

}

/*
 * When the video is prepared, sets the activity's video range slider to cover its whole duration
 * and attaches a VideoSeekListener that records the trim range. Only at that point is the play
 * button wired to PlayToggleClick.
 */
package app.ralletia.handlers;

import android.media.MediaPlayer;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class VideoPreparedListener implements MediaPlayer.OnPreparedListener {

  public  final AddMusicActivity activity;

    public VideoPreparedListener(AddMusicActivity addMusicActivity) {
        this.activity = addMusicActivity;
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        activity.videoSlider.setSeekBarChangeListener(new VideoSeekListener(this, mp));
        activity.videoSlider.setMaxValue(mp.getDuration());
        activity.videoSlider.setLeftProgress(0);
        activity.videoSlider.setRightProgress(mp.getDuration());
        activity.videoSlider.setProgressMinDiff(0);
        activity.playButton.setOnClickListener(new PlayToggleClick(this));
    }
}

/*
 * Handles playback errors by returning true for every error, which tells MediaPlayer the error was
 * handled, so no completion callback follows.
 */
package app.ralletia.handlers;

import android.media.MediaPlayer;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class MediaErrorListener implements MediaPlayer.OnErrorListener {


    public MediaErrorListener(AddMusicActivity addMusicActivity) {

    }

    @Override
    public boolean onError(MediaPlayer player, int arg1, int arg2) {
        return true;
    }

}

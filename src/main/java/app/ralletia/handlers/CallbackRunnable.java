/*
 * Wraps a SliceUpdateHandler as a Runnable so that a handler can post it. Each run calls
 * scheduleSliceUpdate on it once.
 */
package app.ralletia.handlers;

import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class CallbackRunnable implements Runnable {
    public final AddMusicActivity.SliceUpdateHandler callback;

    public CallbackRunnable(AddMusicActivity.SliceUpdateHandler callback, AddMusicActivity addMusicActivity) {
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.scheduleSliceUpdate();
    }
}

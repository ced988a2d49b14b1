/*
 * Runnable that asks the activity to play the theme at a fixed position; the video path is read
 * from the activity when run, not when built.
 */
package app.core.theme;

import ixlerex.photovideomaker.activity.ThemeActivity;

public class ThemeDelayedStart implements Runnable {

    public final ThemeActivity activity;
    public final int position;

    public ThemeDelayedStart(ThemeActivity activity, int position) {
        this.activity = activity;
        this.position = position;
    }

    @Override
    public void run() {
        activity.playThemeVideo(position, activity.videoPathToPlay);
    }
}

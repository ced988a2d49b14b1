/*
 * Audio range slider that reuses the video slice seek bar's drawing, touch handling and limits
 * unchanged.
 */
package ixlerex.photovideomaker.ralletia;

import android.content.Context;
import android.util.AttributeSet;

public class AudioSliceSeekBar extends VideoSliceSeekBar {

    public AudioSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

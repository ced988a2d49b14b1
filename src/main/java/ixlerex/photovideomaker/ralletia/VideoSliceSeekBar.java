/*
 * Range slider with two draggable thumbs marking a left and a right value between 0 and maxValue,
 * plus an optional vertical line at the playback position. A touch-down picks the nearer thumb and
 * moves drag it through moveThumb. moveThumb clamps the value, keeps the thumbs at least
 * progressMinDiff apart, reports both values to the listener and redraws. Values map linearly to x
 * positions inset by one thumb radius at each end, so the thumbs stay fully visible at the ends.
 */
package ixlerex.photovideomaker.ralletia;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VideoSliceSeekBar extends View {

    public static final int THUMB_NONE = 0;
    public static final int THUMB_LEFT = 1;
    public static final int THUMB_RIGHT = 2;

    public int maxValue = 100;
    public int leftProgress = 0;
    public int rightProgress = 100;
    public int progressMinDiff = 0;
    public int playProgress = 0;
    public boolean isPlaying = false;
    public boolean sliceBlocked = false;
    public int selectedThumb = THUMB_NONE;
    /**
     * Thumb radius in pixels (10dp scaled by screen density); it also sets the track inset and the
     * line widths.
     */
    public float thumbRadius;
    public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public SeekBarChangeListener listener;

    public VideoSliceSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        thumbRadius = 10 * context.getResources().getDisplayMetrics().density;
    }

    public void setSeekBarChangeListener(SeekBarChangeListener listener) {
        this.listener = listener;
    }

    public void setMaxValue(int maxValue) {
        this.maxValue = maxValue;
        // Both values are only lowered to fit the new maximum; the min-diff rule is not reapplied
        // and the listener is not told.
        leftProgress = Math.min(leftProgress, maxValue);
        rightProgress = Math.min(rightProgress, maxValue);
        invalidate();
    }

    public void setLeftProgress(int progress) {
        moveThumb(THUMB_LEFT, progress);
    }

    public void setRightProgress(int progress) {
        moveThumb(THUMB_RIGHT, progress);
    }

    public int getLeftProgress() {
        return leftProgress;
    }

    public int getRightProgress() {
        return rightProgress;
    }

    public void setProgressMinDiff(int progressMinDiff) {
        this.progressMinDiff = progressMinDiff;
    }

    public void setSliceBlocked(boolean sliceBlocked) {
        this.sliceBlocked = sliceBlocked;
    }

    /**
     * Setting a position also turns the play marker on; stopPlayProgress hides it again.
     */
    public void updatePlayProgress(int progress) {
        playProgress = progress;
        isPlaying = true;
        invalidate();
    }

    public void stopPlayProgress() {
        isPlaying = false;
        invalidate();
    }

    public void moveThumb(int thumb, int value) {
        if (thumb == THUMB_LEFT) {
            // The left value is clamped into [0, rightProgress - progressMinDiff]; for example
            // right 80, min diff 10 and request 75 give 70.
            leftProgress = Math.max(0, Math.min(value, rightProgress - progressMinDiff));
        } else {
            // The right value is clamped into [leftProgress + progressMinDiff, maxValue]; for
            // example left 20, min diff 10 and request 25 give 30.
            rightProgress = Math.min(maxValue, Math.max(value, leftProgress + progressMinDiff));
        }
        if (listener != null) {
            // Fires on every move, including setLeftProgress and setRightProgress calls, even when
            // the value did not change.
            listener.onSeekBarValueChanged(leftProgress, rightProgress);
        }
        invalidate();
    }

    public float toX(int value) {
        // Linear map with a thumb-radius inset: width 220, radius 10, maxValue 100 and value 50
        // give 10 + 200 * 50 / 100 = 110. A non-positive maximum puts every value at the left
        // inset.
        return maxValue <= 0 ? thumbRadius : thumbRadius + (getWidth() - 2 * thumbRadius) * value / maxValue;
    }

    public int toValue(float x) {
        float width = getWidth() - 2 * thumbRadius;
        // Inverse of toX, rounded: with the same sizes, x 110 gives round(100 * 100 / 200) = 50.
        // An x beyond the track can give values outside 0..maxValue.
        return width <= 0 ? 0 : Math.round((x - thumbRadius) * maxValue / width);
    }

    @Override
    public void onDraw(Canvas canvas) {
        float y = getHeight() / 2f;
        float left = toX(leftProgress);
        float right = toX(rightProgress);
        paint.setStrokeWidth(thumbRadius / 3);
        paint.setColor(Color.GRAY);
        // The gray full track is drawn first so the blue selected span and the thumbs cover it.
        canvas.drawLine(thumbRadius, y, getWidth() - thumbRadius, y, paint);
        paint.setColor(Color.rgb(33, 150, 243));
        canvas.drawLine(left, y, right, y, paint);
        canvas.drawCircle(left, y, thumbRadius, paint);
        canvas.drawCircle(right, y, thumbRadius, paint);
        if (isPlaying) {
            float x = toX(playProgress);
            paint.setColor(Color.WHITE);
            paint.setStrokeWidth(thumbRadius / 5);
            canvas.drawLine(x, 0, x, getHeight(), paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While blocked, touches are not consumed, so they pass on to other views.
        if (sliceBlocked) {
            return false;
        }
        float x = event.getX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                float toLeft = Math.abs(x - toX(leftProgress));
                float toRight = Math.abs(x - toX(rightProgress));
                // The nearer thumb wins. On a tie, such as both thumbs at one spot, a touch left
                // of the left thumb picks it and any other touch picks the right thumb.
                selectedThumb = toLeft < toRight || (toLeft == toRight && x < toX(leftProgress)) ? THUMB_LEFT : THUMB_RIGHT;
                // Returning true on DOWN is what makes the view receive the following MOVE and UP
                // events.
                return true;
            case MotionEvent.ACTION_MOVE:
                if (selectedThumb != THUMB_NONE) {
                    // The touch value is clamped to 0..maxValue before moveThumb applies the
                    // min-diff limit.
                    moveThumb(selectedThumb, Math.max(0, Math.min(maxValue, toValue(x))));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // Clearing the selection stops later moves from dragging a thumb without a new
                // touch-down.
                selectedThumb = THUMB_NONE;
                return true;
        }
        return super.onTouchEvent(event);
    }

    public interface SeekBarChangeListener {
        void onSeekBarValueChanged(int leftProgress, int rightProgress);
    }
}

/*
 * Receives the outcome of an FFmpeg command run for AddMusicActivity. On success it posts the
 * activity's saveCompleteRunnable one second later and asks the media scanner to index the mixed
 * output as MP4 video. On failure it logs the message and shows a short toast, while start and
 * progress events are only logged.
 */
package app.ralletia.handlers;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import com.github.hiteshsondhi88.libffmpeg.ExecuteBinaryResponseHandler;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class FfmpegCallback extends ExecuteBinaryResponseHandler {

    public final AddMusicActivity activity;

    public FfmpegCallback(AddMusicActivity addMusicActivity) {
        this.activity = addMusicActivity;
    }

    @Override
    public void onStart() {

        Log.e(" FFMPEG onStart :", "data");
    }

    @Override
    public void onSuccess(String data) {

        Log.e(" FFMPEG onSuccess :", data);

        // The completion step runs on the activity's handler after the one-second delay, not
        // inside this callback.
        activity.handler.postDelayed(activity.saveCompleteRunnable, 1000);
        // Indexing mixOutputPath lets media queries find the new file; no scan-completed callback
        // is passed.
        MediaScannerConnection.scanFile(
                activity.context,
                new String[]{activity.mixOutputPath},
                new String[]{"video/mp4"},
                null
        );
    }

    @Override
    public void onProgress(String message) {

        Log.e(" FFMPEG onProgress :", message);
    }

    @Override
    public void onFailure(String message) {
        Log.e(" FFMPEG Failed :", message);
        Toast.makeText(activity.context, "Video not saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void onFinish() {

    }
}

package app.ralletia.handlers;

import android.media.MediaScannerConnection;
import android.util.Log;
import android.widget.Toast;

import c.d.a.a.c_2;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class FfmpegCallback extends c_2 {

    public final AddMusicActivity activity;

    public FfmpegCallback(AddMusicActivity addMusicActivity) {
        this.activity = addMusicActivity;
    }

    @Override
    public void onStart() {

        Log.e(" FFMPEG onStart :", "data");
    }

    @Override
    public void c(String data) {

        Log.e(" FFMPEG onSuccess :", data);

        activity.handler.postDelayed(activity.sliceUpdater, 1000);
        MediaScannerConnection.scanFile(
                activity.context,
                new String[]{activity.mixOutputPath},
                new String[]{"video/mp4"},
                null
        );
    }

    @Override
    public void b(String message) {

        Log.e(" FFMPEG onProgress :", message);
    }

    @Override
    public void a(String message) {
        Log.e(" FFMPEG Failed :", message);
        Toast.makeText(activity.context, "Video not saved", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void a() {

    }
}

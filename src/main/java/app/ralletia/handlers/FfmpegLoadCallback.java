/*
 * Reports whether the FFmpeg binary loaded only by writing an error-level log entry in either
 * case. The activity passed to the constructor is not kept.
 */
package app.ralletia.handlers;

import android.util.Log;

import com.github.hiteshsondhi88.libffmpeg.LoadBinaryResponseHandler;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class FfmpegLoadCallback extends LoadBinaryResponseHandler {


    public FfmpegLoadCallback(AddMusicActivity addMusicActivity) {
    }

    @Override
    public void onFailure() {

        Log.e("Fail to Load Libarary", "sdsf");
    }

    @Override
    public void onSuccess() {

        Log.e("Sucess to Load Libarary", "sdsf");
    }
}

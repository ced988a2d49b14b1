/*
 * Lets the user pick an audio track to lay over a video and writes the pair into a new MP4 file
 * with FFmpeg. onCreate loads the FFmpeg binary, wires the buttons to handler objects, and points
 * the VideoView at either a MediaItem retained across a configuration change or the path held in
 * SaveVideoActivity.videoPath. A picked track comes back through onActivityResult, which resolves
 * its file path and prepares a MediaPlayer. togglePlayback and SliceUpdateHandler keep playback
 * inside the range chosen on the seek bars by polling every 50 ms. MixVideoTask builds an FFmpeg
 * command from the trim times and the audio offset and passes it to executeCommand.
 */
package ixlerex.photovideomaker.ralletia;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.facebook.ads.InterstitialAd;
import com.github.hiteshsondhi88.libffmpeg.FFmpeg;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

import app.ralletia.handlers.AudioPreparedListener;
import app.ralletia.handlers.CallbackRunnable;
import app.ralletia.handlers.FfmpegCallback;
import app.ralletia.handlers.FfmpegLoadCallback;
import app.ralletia.handlers.InterstitialAdCallback;
import app.ralletia.handlers.MediaErrorListener;
import app.ralletia.handlers.MediaItem;
import app.ralletia.handlers.MediaUtils;
import app.ralletia.handlers.PickAudioClickListener;
import app.ralletia.handlers.ResetClickListener;
import app.ralletia.handlers.SaveCompleteRunnable;
import app.ralletia.handlers.StopAndSaveClick;
import app.ralletia.handlers.TouchPauseListener;
import app.ralletia.handlers.VideoPreparedListener;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.activity.SaveVideoActivity;

public class AddMusicActivity extends Activity {

    /**
     * Both are set in onActivityResult; audioPath is the file path read from the "_data" column
     * and feeds both the player and the FFmpeg command.
     */
    public Uri audioUri;
    public String audioPath;
    public AudioSliceSeekBar audioSlider;
    public TextView leftPointer;
    public TextView rightPointer;
    public VideoSliceSeekBar videoSlider;
    public View playButton;
    public VideoView videoView;
    public InterstitialAd interstitialAd;
    public Handler handler = new Handler();
    /**
     * These listeners are built with this activity during field initialisation, before onCreate
     * assigns any views.
     */
    public View.OnClickListener createClickListener = new StopAndSaveClick(this);
    public View.OnClickListener clearClickListener = new ResetClickListener(this);
    public View.OnClickListener audioSelectClickListener = new PickAudioClickListener(this);
    public ProgressDialog progressDialog = null;
    /**
     * Cleared by SliceUpdateHandler when playback reaches the right edge of the slice.
     */
    public Boolean isPlayingMix = false;
    public Runnable saveCompleteRunnable = new SaveCompleteRunnable(this);
    public MediaPlayer audioPlayer;
    public Context context;
    /**
     * Holds the video path and its start and end times in milliseconds; MixVideoTask turns these
     * into whole seconds.
     */
    public MediaItem trimConfig = new MediaItem();
    /**
     * Built during field initialisation, so its Handler binds to the main thread's looper; its
     * constructor ignores both arguments.
     */
    public SliceUpdateHandler sliceHandler = new SliceUpdateHandler(this, null);
    public LinearLayout controlsLayout;
    public TextView audioTitleText;
    public TextView startTimeText;
    public TextView endTimeText;
    public ImageView audioSelectionButton;
    public Button clearMusicButton;
    public ImageView createVideoButton;
    /**
     * Holds the output folder first, then is overwritten with the full output file path.
     */
    public String mixOutputPath;
    public FFmpeg ffmpegRunner;

    public static void showInterstitial(AddMusicActivity activity) {
        // Shows the ad only once it has finished loading; otherwise it does nothing.
        if (activity.interstitialAd != null && activity.interstitialAd.isAdLoaded()) {
            activity.interstitialAd.show();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.addmusic_layout);
        context = this;

        ffmpegRunner = FFmpeg.getInstance(getApplicationContext());
        try {
            // The callback receives the load result; on an unsupported device the exception is
            // only logged.
            ffmpegRunner.loadBinary(new FfmpegLoadCallback(AddMusicActivity.this));
        } catch (FFmpegNotSupportedException e) {
            Log.e("Fail to Load Libarary", "" + e);
        }

        leftPointer = (TextView) findViewById(R.id.left_pointer);
        rightPointer = (TextView) findViewById(R.id.right_pointer);
        audioSlider = (AudioSliceSeekBar) findViewById(R.id.audioSeekBar);
        videoSlider = (VideoSliceSeekBar) findViewById(R.id.seekBar1);
        videoView = (VideoView) findViewById(R.id.videoView1);

        ImageView screenPlayIcon = (ImageView) findViewById(R.id.ivScreen);

        playButton = findViewById(R.id.btnPlayVideo);

        controlsLayout = (LinearLayout) findViewById(R.id.llLinear);

        startTimeText = (TextView) findViewById(R.id.tvStartAudio);
        endTimeText = (TextView) findViewById(R.id.tvEndAudio);
        audioTitleText = (TextView) findViewById(R.id.tvAudioTitle);

        audioSelectionButton = (ImageView) findViewById(R.id.btnAudioSelection);
        audioSelectionButton.setOnClickListener(audioSelectClickListener);

        createVideoButton = (ImageView) findViewById(R.id.btnCreateVideo);
        createVideoButton.setOnClickListener(createClickListener);

        clearMusicButton = (Button) findViewById(R.id.btnClearMusic);
        clearMusicButton.setOnClickListener(clearClickListener);

        // A non-null value is what the previous instance handed over across a configuration change
        // and is cast to MediaItem; on a fresh start the path comes from
        // SaveVideoActivity.videoPath.
        Object retained = getLastNonConfigurationInstance();
        if (retained != null) {
            trimConfig = (MediaItem) retained;
        } else {
            trimConfig.path = SaveVideoActivity.videoPath;
        }

        try {
            // The prepared listener is registered before setVideoPath so it is in place when
            // preparation completes; any setup error is ignored.
            videoView.setOnPreparedListener(new VideoPreparedListener(AddMusicActivity.this));
            videoView.setVideoPath(trimConfig.getPath());
            videoView.setOnTouchListener(new TouchPauseListener(AddMusicActivity.this));
        } catch (Exception e) {
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The old ad is destroyed before a new one is created, so each resume keeps a single
        // InterstitialAd and reloads it.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestrial2));
        interstitialAd.setAdListener(new InterstitialAdCallback(AddMusicActivity.this));
        interstitialAd.loadAd();
    }

    @SuppressLint({"NewApi"})
    public static String formatTimeMmSs(long millis) {
        // Minutes are whole minutes and seconds are what remains, e.g. 125000 ms gives 2 and 125 -
        // 120 = 5, so "02:05"; minutes are not capped, so 3600000 ms gives "60:00".
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public static void runFfmpegCommand(AddMusicActivity activity, String[] command) {
        activity.executeCommand(command);
    }

    @SuppressLint({"NewApi"})
    public static String formatTimeMmSsAlt(long millis) {
        // Same computation and output as formatTimeMmSs.
        return String.format("%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millis), TimeUnit.MILLISECONDS.toSeconds(millis) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    public void togglePlayback() {
        // When playing, pausing also blocks slice dragging and stops the progress marker, and the
        // audio is paused only if it is running.
        if (videoView.isPlaying()) {
            videoView.pause();
            videoSlider.setSliceBlocked(true);
            videoSlider.stopPlayProgress();

            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
                audioSlider.setSliceBlocked(true);
                audioSlider.stopPlayProgress();
            }
            return;
        }

        // Playback always restarts from the left edge of the video slice, not from where it was
        // paused.
        videoView.seekTo(videoSlider.getLeftProgress());
        videoView.start();
        videoSlider.updatePlayProgress(videoSlider.getLeftProgress());
        // Starts the polling loop that moves the markers and stops playback at the right edge.
        sliceHandler.scheduleSliceUpdate();

        // The audio is moved to its own left edge only when the player reports that it is playing.
        if (audioPlayer != null && audioPlayer.isPlaying()) {
            audioPlayer.seekTo(audioSlider.getLeftProgress());
            audioSlider.updatePlayProgress(audioSlider.getLeftProgress());
            audioPlayer.start();
        }
    }

    public final void executeCommand(String[] command) {
        try {
            // Results arrive through FfmpegCallback; if a command is already running, the new one
            // is dropped without notice.
            ffmpegRunner.execute(command, new FfmpegCallback(AddMusicActivity.this));
        } catch (FFmpegCommandAlreadyRunningException e) {
        }
    }

    @Override
    @SuppressLint({"NewApi"})
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 1 with RESULT_OK and a data intent is handled; the audio controls are
        // shown before the path is checked.
        if (requestCode == 1 && resultCode == RESULT_OK && data != null) {
            controlsLayout.setVisibility(View.VISIBLE);
            audioSelectionButton.setVisibility(View.GONE);
            startTimeText.setVisibility(View.VISIBLE);
            endTimeText.setVisibility(View.VISIBLE);
            audioTitleText.setVisibility(View.VISIBLE);
            createVideoButton.setVisibility(View.VISIBLE);
            audioUri = data.getData();
            // When no file path can be resolved, the selection is undone by calling the clear
            // listener as if Clear were tapped.
            if (MediaUtils.getPathFromUri(getApplicationContext(), data.getData()) == null) {
                clearClickListener.onClick(clearMusicButton);
                return;
            }
            // "_data" gives the file path and "_display_name" the title shown; the cursor must be
            // non-null and hold at least one row.
            String[] filePathColumn = {"_data", "_display_name"};
            Cursor cursor = getContentResolver().query(audioUri, filePathColumn, null, null, null);
            cursor.moveToFirst();
            audioPath = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
            audioTitleText.setText(cursor.getString(cursor.getColumnIndex(filePathColumn[1])));
            cursor.close();
            // The previous player is released before it is replaced, so its native resources are
            // freed.
            if (audioPlayer != null) {
                audioPlayer.release();
            }
            audioPlayer = new MediaPlayer();
            try {
                // prepare is synchronous; each failure is only printed, leaving the player
                // unprepared.
                audioPlayer.setDataSource(audioPath);
                audioPlayer.prepare();
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            } catch (SecurityException e2) {
                e2.printStackTrace();
            } catch (IllegalStateException e3) {
                e3.printStackTrace();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            audioPlayer.setOnPreparedListener(new AudioPreparedListener(AddMusicActivity.this));
            audioPlayer.setOnErrorListener(new MediaErrorListener(AddMusicActivity.this));
        }
    }

    @Override
    public void onBackPressed() {
        // Pauses both players, clears keep-screen-on, and finishes without calling super.
        if (videoView != null && videoView.isPlaying()) {
            videoView.pause();
            if (audioPlayer != null) {
                audioPlayer.pause();
            }
        }
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (audioPlayer != null) {
            audioPlayer.release();
        }
        // A dialog still showing when the activity is destroyed would leak its window, so it is
        // cancelled here.
        if (progressDialog == null || !progressDialog.isShowing()) {
            return;
        }
        progressDialog.cancel();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // Keeps the seek bars in step with playback and stops at the right slice edge
    public class SliceUpdateHandler extends Handler {
        /**
         * Stops a second message being queued while one is pending; it is reset as each message is
         * handled.
         */
        public boolean updatePending = false;
        /**
         * Posted again every 50 ms while the video is inside the slice.
         */
        public Runnable sliceRunnable = new CallbackRunnable(this, AddMusicActivity.this);

        public SliceUpdateHandler(AddMusicActivity activity, SliceUpdateHandler other) {
        }

        public void scheduleSliceUpdate() {
            if (!updatePending) {
                updatePending = true;
                sendEmptyMessage(0);
            }
        }

        @Override
        public void handleMessage(Message msg) {
            // Example: with the right edge at 8000 ms, a position of 7960 schedules another check,
            // while 8010 pauses the video, shows the play button and unblocks both sliders.
            updatePending = false;
            videoSlider.updatePlayProgress(videoView.getCurrentPosition());
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioSlider.updatePlayProgress(audioPlayer.getCurrentPosition());
            }
            if (videoView.isPlaying() && videoView.getCurrentPosition() < videoSlider.getRightProgress()) {
                postDelayed(sliceRunnable, 50);
                return;
            }
            if (videoView.isPlaying()) {
                videoView.pause();
                playButton.setVisibility(View.VISIBLE);
                isPlayingMix = false;
            }
            videoSlider.setSliceBlocked(false);
            videoSlider.stopPlayProgress();
            if (audioPlayer != null && audioPlayer.isPlaying()) {
                audioPlayer.pause();
                audioSlider.setSliceBlocked(false);
                audioSlider.stopPlayProgress();
            }
        }
    }

    public class MixVideoTask extends AsyncTask<Void, Void, Boolean> {
        @Override
        public void onPreExecute() {
        }

        @Override
        @SuppressLint({"WrongConstant", "WrongThread"})
        public Boolean doInBackground(Void... params) {
            // Output goes under the external storage folder named by folder_name, which is created
            // if missing.
            mixOutputPath = String.valueOf(Environment.getExternalStorageDirectory().getAbsoluteFile()) + "/" + getResources().getString(R.string.folder_name);
            File mixOutputDir = new File(mixOutputPath);
            if (!mixOutputDir.exists()) {
                mixOutputDir.mkdirs();
            }
            String mixDirPath = mixOutputDir.getAbsolutePath();
            // The file name is "Mix_" plus the current time in milliseconds plus ".mp4", so each
            // run gets a new name.
            mixOutputPath = new StringBuilder(String.valueOf(mixDirPath)).append("/Mix_").append(System.currentTimeMillis()).append(".mp4").toString();

            // Integer division drops fractions: startTime 2500 and endTime 10700 give a start of 2
            // s and a length of 8200 / 1000 = 8 s, and an audio left edge of 4300 gives 4 s.
            int videoStartSec = trimConfig.startTime / 1000;
            int videoTrimLength = (trimConfig.endTime - trimConfig.startTime) / 1000;
            int audioStartSec = (audioSlider != null ? audioSlider.getLeftProgress() : 0) / 1000;

            // Each "-ss" before an "-i" seeks that input; "-map 0:0" and "-map 1:0" take the first
            // stream of the video and of the audio, both are copied without re-encoding, and the
            // last "-t" limits the output to the video trim length.
            String[] commandParts = {"-y", "-ss", "" + videoStartSec, "-t", "" + videoTrimLength, "-i", trimConfig.getPath(), "-ss", "" + audioStartSec, "-i", audioPath, "-map", "0:0", "-map", "1:0", "-acodec", "copy", "-vcodec", "copy", "-preset", "ultrafast", "-t", "" + videoTrimLength, mixOutputPath};

            if (commandParts.length != 0) {
                runFfmpegCommand(AddMusicActivity.this, commandParts);
            } else {
                Toast.makeText(getApplicationContext(), "Command Emty", Toast.LENGTH_LONG).show();
            }
            // Returns true once the command has been handed off; FFmpeg completion is reported
            // through FfmpegCallback, not through onPostExecute.
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
        }
    }
}

/*
 * Lists the theme clips bundled in the app's "video", "thumbs" and "videothumb" asset folders,
 * shows them in a one-row horizontal list, and copies the chosen clip and its thumbnail to files
 * on external storage. onCreate fills three static lists that are matched by index, then prepares
 * entry 0 before it builds the adapter. prepareTheme derives local file paths from the last
 * segment of each asset name. If the video copy is already on disk it records the paths at once;
 * otherwise two background tasks copy the assets and record the paths when they finish. The
 * selected index and the local paths are kept in static fields so other classes can read them.
 */
package ixlerex.photovideomaker.activity;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import app.gallery.ThemeAdapter;
import app.prefs.PageRecord;
import app.core.theme.ThemeDelayedStart;
import app.core.theme.ThemeDoneListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.utils.PicShot_CustomTextView;

public class ThemeActivity extends Activity {

    /**
     * Written by prepareTheme, setVideoPath and showThumbDelayed, so it holds the index of the
     * most recent request, not necessarily the one whose files are ready.
     */
    public static int selectedPosition;
    /**
     * Parallel lists: entry i of each is built from the i-th name that each asset folder listing
     * returned.
     */
    public static ArrayList<PageRecord> videoThumbItems = new ArrayList<>();
    public static ArrayList<PageRecord> thumbItems = new ArrayList<>();
    public static ArrayList<PageRecord> videoItems = new ArrayList<>();
    public static RecyclerView themeRecyclerView;
    /**
     * Copy destinations inside the ".downloadvideo1" folder, recomputed on every prepareTheme
     * call.
     */
    public static String localVideoPath, localThumbPath;
    public static boolean isLocalTheme;
    /**
     * Set only once the local file exists, so while a copy is still running these can lag behind
     * selectedPosition.
     */
    public String videoPathToPlay, thumbPathToShow;
    public VideoView videoView;
    public MediaMetadataRetriever metadataRetriever = new MediaMetadataRetriever();
    public String[] videoAssets, thumbAssets, videoThumbAssets;
    public String[] videoUrlParts, thumbUrlParts;
    public PicShot_CustomTextView doneButton;
    public ImageView backButton;
    public ThemeAdapter themeAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pal_activity_theme);

        // Clear adapter lists before loading themes
        videoItems.clear();
        thumbItems.clear();
        videoThumbItems.clear();

        videoUrlParts = null;
        thumbUrlParts = null;

        themeRecyclerView = findViewById(R.id.rcv_view_image1);
        backButton = findViewById(R.id.img_back);
        doneButton = findViewById(R.id.img_done);
        videoView = findViewById(R.id.videoview);

        // Creates the app folder on external storage; mkdirs simply returns false when it already
        // exists.
        new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name)).mkdirs();

        try {
            loadThemeAssets();
        } catch (Exception e) {
            // Error loading assets
        }

        // Needs at least one loaded video asset, because entry 0 is read directly; asset-relative
        // names such as "video/a.mp4" are passed with isLocal false.
        prepareTheme(0, videoItems.get(0).text, videoThumbItems.get(0).text, false);

        // A span count of 1 with horizontal orientation gives a single scrolling row of themes.
        GridLayoutManager layoutManager = new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        new GridLayoutManager(this, 1, RecyclerView.HORIZONTAL, false);
        themeRecyclerView.setLayoutManager(layoutManager);
        themeRecyclerView.setItemAnimator(new DefaultItemAnimator());
        themeRecyclerView.setHasFixedSize(true);

        // The adapter gets the same list objects that loadThemeAssets filled.
        themeAdapter = new ThemeAdapter(this, videoItems, videoThumbItems, thumbItems);
        themeRecyclerView.setAdapter(themeAdapter);

        new PreloadThemeTask(this, this).execute();

        doneButton.setOnClickListener(new ThemeDoneListener(this));
        backButton.setOnClickListener(new BackClickListener());
    }

    // Load assets from the "video", "thumbs", and "videothumb" folders into lists
    public void loadThemeAssets() {
        // If listing throws, the arrays stay null and the loop below throws, and onCreate catches
        // that.
        try {
            videoAssets = getAssets().list("video");
            thumbAssets = getAssets().list("thumbs");
            videoThumbAssets = getAssets().list("videothumb");
        } catch (IOException e) {
            e.printStackTrace();
        }

        // The loop is bounded by the video count, so "thumbs" and "videothumb" must each list at
        // least as many names; the files are paired only by their position in the returned arrays.
        for (int i = 0; i < videoAssets.length; i++) {
            // Prefixing turns a bare name like "a.mp4" into "video/a.mp4", a path that
            // AssetManager.open accepts.
            videoAssets[i] = "video/" + videoAssets[i];
            thumbAssets[i] = "thumbs/" + thumbAssets[i];
            videoThumbAssets[i] = "videothumb/" + videoThumbAssets[i];

            videoItems.add(new PageRecord(videoAssets[i], false));
            videoThumbItems.add(new PageRecord(videoThumbAssets[i], false));
            thumbItems.add(new PageRecord(thumbAssets[i], false));
        }

    }

    /**
     * Failures from the retriever or the view are ignored; the listeners are attached after the
     * try, so they are set even when starting fails.
     */
    public void playThemeVideo(int position, String path) {
        try {
            metadataRetriever.setDataSource(getApplication(), Uri.parse(path));
            videoView.setVideoURI(Uri.parse(path));
            videoView.setBackgroundResource(R.drawable.theme);
            videoView.start();
        } catch (Exception e) {
            // Do nothing
        }
        videoView.setOnPreparedListener(new ThemeVideoPreparedListener());
        videoView.setOnErrorListener(new VideoErrorListener());
        videoView.setOnCompletionListener(new VideoLoopListener());
    }

    /**
     * Example: videoPath "video/a.mp4" and thumbPath "thumbs/a.jpg" give localVideoPath
     * "<storage>/<app_name>/.downloadvideo1/a.mp4" and localThumbPath
     * ".../.downloadvideo1/thumb_a.jpg".
     */
    public void prepareTheme(int position, String videoPath, String thumbPath, boolean isLocal) {
        isLocalTheme = isLocal;
        // The last segment after splitting on "/" is the file name; a path with no "/" yields
        // itself.
        videoUrlParts = videoPath.split("/");
        thumbUrlParts = thumbPath.split("/");

        selectedPosition = position;
        File localDir = new File(Environment.getExternalStorageDirectory() + File.separator + getResources().getString(R.string.app_name) + "/.downloadvideo1");
        localDir.mkdirs();

        localVideoPath = localThumbPath = null;
        localVideoPath = localDir.getAbsolutePath() + File.separator + videoUrlParts[videoUrlParts.length - 1];
        localThumbPath = localDir.getAbsolutePath() + File.separator + "thumb_" + thumbUrlParts[thumbUrlParts.length - 1];

        // Only the video copy is checked; when it exists, the thumbnail path is used as is,
        // whether or not that file exists.
        if (new File(localVideoPath).exists()) {
            setVideoPath(selectedPosition, localVideoPath);
            showThumbDelayed(selectedPosition, localThumbPath);
        } else {
            // Both tasks read selectedPosition when they finish, not when they start, so if
            // another theme is picked in the meantime they record their paths under the newer
            // index.
            new CopyVideoTask().execute(videoPath, localVideoPath);
            new CopyThumbTask().execute(thumbPath, localThumbPath);
        }
    }

    // Helper to copy asset stream to local file
    public void copyStream(InputStream inputStream, OutputStream outputStream) throws IOException {
        // Copies in 1024-byte chunks until read returns -1; an empty input writes nothing, and
        // closing both streams is left to the caller.
        byte[] buffer = new byte[1024];
        int bytesRead;
        while (true) {
            int read = inputStream.read(buffer);
            bytesRead = read;
            if (read != -1) {
                outputStream.write(buffer, 0, bytesRead);
            } else {
                return;
            }
        }
    }

    // Closes a failed copy's streams and removes its partial file
    public void discardCopy(InputStream inputStream, OutputStream outputStream, String path) {
        // Close errors are only logged, and the partial file is deleted either way.
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (outputStream != null) {
                outputStream.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        new File(path).delete();
    }

    public void setVideoPath(int position, String path) {
        videoPathToPlay = path;
        selectedPosition = position;
    }

    /**
     * The no-argument Handler binds to the calling thread's looper, which is the main thread for
     * the callers here; ThemeDelayedStart runs about 1000 ms later with this position.
     */
    public void showThumbDelayed(int position, String path) {
        thumbPathToShow = path;
        selectedPosition = position;
        new Handler().postDelayed(new ThemeDelayedStart(this, position), 1000);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(ThemeActivity.this, HomeActivity.class));
        finish();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    // Async task to copy thumbnail asset to local file
    class CopyThumbTask extends AsyncTask<String, Void, Boolean> {
        /**
         * Kept as a field so the catch block can close it; it is set to null only after a
         * successful close.
         */
        public OutputStream outputStream = null;
        public String outputPath = "";

        public CopyThumbTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            InputStream inputStream = null;
            try {
                inputStream = getAssets().open(params[0]);
                outputStream = new FileOutputStream(params[1]);
                outputPath = params[1];
                copyStream(inputStream, outputStream);
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                outputStream = null;
                return true;
            } catch (Exception e) {
                discardCopy(inputStream, outputStream, outputPath);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // The delayed start is scheduled only on success with the file present; on failure
            // thumbPathToShow keeps its old value.
            if (result && new File(outputPath).exists()) {
                showThumbDelayed(selectedPosition, outputPath);
            }
        }
    }

    // Async task to copy video asset to local file
    class CopyVideoTask extends AsyncTask<String, Void, Boolean> {
        public OutputStream outputStream = null;
        public String outputPath = "";

        public CopyVideoTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Boolean doInBackground(String... params) {
            InputStream inputStream = null;
            try {
                inputStream = getAssets().open(params[0]);
                outputStream = new FileOutputStream(params[1]);
                outputPath = params[1];
                copyStream(inputStream, outputStream);
                inputStream.close();
                outputStream.flush();
                outputStream.close();
                outputStream = null;
                return true;
            } catch (Exception e) {
                discardCopy(inputStream, outputStream, outputPath);
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            // On failure videoPathToPlay keeps its previous value.
            if (result && new File(outputPath).exists()) {
                setVideoPath(selectedPosition, outputPath);
            }
        }
    }

    // Async task that does no work in the background
    private class PreloadThemeTask extends AsyncTask<Object, String, Object> {
        public PreloadThemeTask(ThemeActivity themeActivity, ThemeActivity thisActivity) {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Object doInBackground(Object[] arg0) {
            return null;
        }

        @Override
        public void onPostExecute(Object arg0) {
            super.onPostExecute((String) arg0);
        }
    }

    class ThemeVideoPreparedListener implements MediaPlayer.OnPreparedListener {

        public ThemeVideoPreparedListener() {
        }

        @Override
        public void onPrepared(MediaPlayer mediaPlayer) {
            // Shows the frame at 100 ms instead of the very start of the clip.
            videoView.seekTo(100);
        }
    }

    class VideoErrorListener implements MediaPlayer.OnErrorListener {

        public VideoErrorListener() {
        }

        @Override
        public boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
            // Returning true marks the error as handled, so VideoView does not show its own error
            // dialog.
            Toast.makeText(getApplicationContext(), "Video Player Supporting issue.", Toast.LENGTH_SHORT).show();
            return true;
        }
    }

    // Restarts the video near its start when playback completes
    class VideoLoopListener implements MediaPlayer.OnCompletionListener {

        public VideoLoopListener() {
        }

        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Restarts at the same 100 ms offset used when the clip is first prepared.
            videoView.seekTo(100);
            videoView.start();
        }
    }

    class BackClickListener implements View.OnClickListener {

        public BackClickListener() {

        }

        @Override
        public void onClick(View view) {
            // Reusing onBackPressed means the back arrow and the system back key both go to
            // HomeActivity.
            onBackPressed();
        }
    }
}

/*
 * Exercises the video-making flow in Robolectric: the home buttons, copying and saving a theme,
 * the preview, the add-music screen that trims a clip and mixes it with picked audio, and the
 * folder the main activity prepares. Files live under the emulated external storage directory.
 * Helpers at the bottom do the reporting: openAddMusic and pickAudio feed in what the device's
 * video view, media store and player would report, drag moves a slice thumb with synthetic
 * touches, and waitFor polls the main looper against real time for background work. Two tests run
 * the ffmpeg and ffprobe executables, which must be on the PATH.
 */
package ixlerex.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;

import java.io.File;
import java.io.InputStream;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowMediaPlayer.MediaInfo;
import org.robolectric.shadows.ShadowVideoView;
import org.robolectric.shadows.util.DataSource;

import app.gallery.ThemeAdapter;
import ixlerex.photovideomaker.activity.HomeActivity;
import ixlerex.photovideomaker.activity.SaveVideoActivity;
import ixlerex.photovideomaker.activity.ThemeActivity;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;
import ixlerex.photovideomaker.ralletia.VideoSliceSeekBar;

@RunWith(RobolectricTestRunner.class)
public class MakeVideoTest {
    /**
     * Every folder the assertions name, such as "Photo Video Maker/My Video" and
     * "Photovideowithmusic", is resolved against this directory.
     */
    private final File storage = Environment.getExternalStorageDirectory();

    @Test
    public void homeButtonsOpenThemesAndCreations() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.themeButton.performClick();
        // getNextStartedActivity removes the intent it returns, so each click is checked against
        // its own intent.
        assertEquals(ThemeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        home.creationsButton.performClick();
        assertEquals(AddFragmentActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void themeIsCopiedOncePlayedAndSavedAsNewVideo() throws Exception {
        ThemeActivity theme = Robolectric.buildActivity(ThemeActivity.class).setup().get();
        File copies = new File(storage, "Photo Video Maker/.downloadvideo1");
        // Theme copying runs off the main looper, so the test polls until the thumbnail path is
        // set rather than idling once.
        waitFor(() -> theme.thumbPathToShow != null);
        assertEquals(new File(copies, "theme1.mp4").getPath(), theme.videoPathToPlay);
        // Equal byte counts show the copy of the asset is complete, not just created.
        assertEquals(assetSize("video/theme1.mp4"), new File(theme.videoPathToPlay).length());
        assertEquals(assetSize("videothumb/theme1.png"), new File(copies, "thumb_theme1.png").length());
        // Advancing the looper clock by one second runs any delayed playback start before the
        // video URI is checked.
        idleFor(1000);
        assertEquals(theme.videoPathToPlay, shadowOf(theme.videoView).getVideoURIString());

        ThemeAdapter.ThemeViewHolder second = holder(1);
        // Tapping the second thumbnail selects position 1 and copies theme 2, which the wait below
        // detects by the thumbnail path ending in thumb_theme2.png.
        second.thumbnail.performClick();
        assertEquals(1, theme.themeAdapter.selectedPosition);
        waitFor(() -> theme.thumbPathToShow.endsWith("thumb_theme2.png"));
        assertEquals(new File(copies, "theme2.mp4").getPath(), theme.videoPathToPlay);
        idleFor(1000);
        assertEquals(theme.videoPathToPlay, shadowOf(theme.videoView).getVideoURIString());

        // theme 1 is copied already: its play icon takes the copy at once, without a copy task
        holder(0).playView.performClick();
        assertEquals(new File(copies, "theme1.mp4").getPath(), theme.videoPathToPlay);

        // The saved file has theme 1's size because the play icon at position 0 made theme 1's
        // copy the last chosen path.
        theme.doneButton.performClick();
        Intent saved = shadowOf(theme).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), saved.getComponent().getClassName());
        File video = new File(saved.getStringExtra("videopath"));
        assertEquals(new File(storage, "Photo Video Maker/My Video"), video.getParentFile());
        // The name is "Video_" followed by one or more digits and ".mp4".
        assertTrue(video.getName().matches("Video_\\d+\\.mp4"));
        assertEquals(assetSize("video/theme1.mp4"), video.length());

        // Back returns to HomeActivity and finishes the theme screen.
        theme.backButton.performClick();
        assertEquals(HomeActivity.class.getName(), shadowOf(theme).getNextStartedActivity().getComponent().getClassName());
        assertTrue(theme.isFinishing());
    }

    @Test
    public void previewPlaysTheVideoAndOpensAddMusicOnIt() throws Exception {
        File video = copyAsset("video/theme1.mp4", new File(storage, "preview.mp4"));
        SaveVideoActivity preview = Robolectric.buildActivity(SaveVideoActivity.class,
                new Intent().putExtra("videopath", video.getPath())).setup().get();
        assertEquals(video.getPath(), shadowOf(preview.videoView).getVideoPath());
        // START means start() was called on the video view once the path was set.
        assertEquals(ShadowVideoView.START, shadowOf(preview.videoView).getCurrentVideoState());
        preview.addMusicButton.performClick();
        // The music screen is built from the intent the preview started, so it receives the same
        // videopath extra.
        AddMusicActivity music = Robolectric.buildActivity(AddMusicActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        assertEquals(video.getPath(), shadowOf(music.videoView).getVideoPath());
    }

    @Test
    public void addMusicMixesTheSliceWithThePickedAudio() throws Exception {
        // The clip is 3 s of 64x64 blue at 10 fps, and -g 1 makes every frame a keyframe, so a cut
        // at any frame starts on one.
        File video = ffmpeg("clip.mp4", "-f lavfi -i color=c=blue:s=64x64:d=3:r=10 -c:v mpeg4 -g 1");
        // The ampersand checks that the title shows the file name unchanged. The helper splits on
        // spaces, so no name or argument may contain one.
        File audio = ffmpeg("tone&bass.m4a", "-f lavfi -i sine=d=3 -c:a aac");
        AddMusicActivity music = openAddMusic(video, 3000);
        assertEquals("00:00", music.leftPointer.getText().toString());
        assertEquals("00:03", music.rightPointer.getText().toString());
        assertEquals(0, music.trimConfig.startTime);
        assertEquals(3000, music.trimConfig.endTime);
        // Dragging the left thumb from 0 ms to 1000 ms moves the trim start to 1000, shown as
        // 00:01.
        drag(music.videoSlider, 0, 1000);
        assertEquals(1000, music.trimConfig.startTime);
        assertEquals("00:01", music.leftPointer.getText().toString());

        pickAudio(music, audio, 3000);
        assertEquals(View.VISIBLE, music.controlsLayout.getVisibility());
        assertEquals(View.GONE, music.audioSelectionButton.getVisibility());
        assertEquals("tone&bass.m4a", music.audioTitleText.getText().toString());
        assertEquals("00:03", music.endTimeText.getText().toString());

        music.createVideoButton.performClick();
        File mixes = new File(storage, "Photovideowithmusic");
        // The folder's list() is null until the folder exists; the wait ends once one mix is there
        // and the runner reports it has stopped.
        waitFor(() -> mixes.list() != null && mixes.list().length == 1 && !music.ffmpegRunner.running);
        // The extra second of looper time lets the toast and the next activity's start, posted
        // after the run, take place.
        idleFor(1000);
        File mix = mixes.listFiles()[0];
        assertEquals("Video Saved", ShadowToast.getTextOfLatestToast());
        assertEquals(mix.getPath(), shadowOf(music).getNextStartedActivity().getStringExtra("videofilename"));
        assertTrue(music.isFinishing());
        assertTrue(mix.getName().matches("Mix_\\d+\\.mp4"));
        // With -of default=nw=1 ffprobe prints bare key=value lines: first one codec_type line per
        // stream, then the format's name and duration.
        List<String> probe = Arrays.asList(run("ffprobe", "-v", "error", "-show_entries",
                "stream=codec_type:format=format_name,duration", "-of", "default=nw=1", mix.getPath()).split("\n"));
        assertTrue(probe.toString(), probe.contains("codec_type=video") && probe.contains("codec_type=audio"));
        assertTrue(probe.toString(), probe.contains("format_name=mov,mp4,m4a,3gp,3g2,mj2"));
        // The format duration is the last line printed. The slice from 1000 ms to 3000 ms gives
        // 2.0 s, within 0.3 s.
        double seconds = Double.parseDouble(probe.get(probe.size() - 1).substring("duration=".length()));
        assertEquals(2.0, seconds, 0.3);

        // A second screen gets a file named .m4a that holds text, so the mix fails; the toast says
        // so and the screen stays open.
        AddMusicActivity failing = openAddMusic(video, 3000);
        pickAudio(failing, Files.write(new File(storage, "notes.m4a").toPath(), "no sound".getBytes()).toFile(), 3000);
        failing.createVideoButton.performClick();
        waitFor(() -> "Video not saved".equals(ShadowToast.getTextOfLatestToast()));
        idleFor(1000);
        assertFalse(failing.isFinishing());
    }

    @Test
    public void sliceStopsPlaybackAtItsRightEdgeAndClearMusicResets() throws Exception {
        File video = copyAsset("video/theme1.mp4", new File(storage, "clip.mp4"));
        File audio = ffmpeg("tone.m4a", "-f lavfi -i sine=d=4 -c:a aac");
        AddMusicActivity music = openAddMusic(video, 4000);
        // Dragging the right thumb from 4000 ms back to 2000 ms sets the trim end to 2000, shown
        // as 00:02.
        drag(music.videoSlider, 4000, 2000);
        assertEquals(2000, music.trimConfig.endTime);
        assertEquals("00:02", music.rightPointer.getText().toString());
        pickAudio(music, audio, 4000);
        // The audio slider works the same way: moving its start to 1000 ms shows 00:01.
        drag(music.audioSlider, 0, 1000);
        assertEquals("00:01", music.startTimeText.getText().toString());

        music.playButton.performClick();
        assertTrue(music.videoView.isPlaying());
        assertTrue(music.audioPlayer.isPlaying());
        assertEquals(View.GONE, music.playButton.getVisibility());
        music.videoView.seekTo(2000); // the device's player reaches the slice's right edge
        // After 100 ms of looper time, the activity's position check has seen the end of the slice
        // and paused both players.
        idleFor(100);
        assertFalse(music.videoView.isPlaying());
        assertFalse(music.audioPlayer.isPlaying());
        assertEquals(View.VISIBLE, music.playButton.getVisibility());

        music.playButton.performClick();
        // Clearing during playback stops the video, drops the audio player and path, and returns
        // the layout to the picking state.
        music.clearMusicButton.performClick();
        assertFalse(music.videoView.isPlaying());
        assertNull(music.audioPlayer);
        assertEquals("", music.audioPath);
        assertEquals(View.GONE, music.controlsLayout.getVisibility());
        assertEquals(View.GONE, music.createVideoButton.getVisibility());
        assertEquals(View.VISIBLE, music.audioSelectionButton.getVisibility());

        pickAudio(music, audio, 4000);
        // Clearing must also release a player that is prepared but paused.
        music.clearMusicButton.performClick(); // while the picked audio is paused
        assertNull(music.audioPlayer);

        // This registers a new AudioStore whose path is null, so the query returns only a
        // display-name column and no rows.
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY); // a provider without file paths
        music.audioSelectionButton.performClick();
        shadowOf(music).receiveResult(shadowOf(music).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 8)));
        // With no file path to read, no player is made and the selection button stays visible.
        assertNull(music.audioPlayer);
        assertEquals(View.VISIBLE, music.audioSelectionButton.getVisibility());
    }

    @Test
    public void mainActivityPreparesTheMixFolder() {
        // setup() runs the activity through its start; creating the mix folder happens in that
        // path.
        Robolectric.buildActivity(MainActivity.class).setup();
        assertTrue(new File(storage, "Photovideowithmusic").isDirectory());
    }

    /** The host's media store: answers the picked audio's path and name. */
    public static class AudioStore extends ContentProvider {
        /**
         * pickAudio sets this field. Null makes the query return an empty cursor with only the
         * display-name column.
         */
        public String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            if (path == null) {
                return new MatrixCursor(new String[]{"_display_name"});
            }
            // A single row holds the file path under _data and the file's own name as the display
            // name.
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data", "_display_name"});
            cursor.addRow(new Object[]{path, new File(path).getName()});
            return cursor;
        }

        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Reaches the music screen through the preview, as a user would, so it gets the extras the
     * preview passes.
     */
    private AddMusicActivity openAddMusic(File video, int durationMs) throws Exception {
        SaveVideoActivity preview = Robolectric.buildActivity(SaveVideoActivity.class,
                new Intent().putExtra("videopath", video.getPath())).setup().get();
        preview.addMusicButton.performClick();
        AddMusicActivity music = Robolectric.buildActivity(AddMusicActivity.class, shadowOf(preview).getNextStartedActivity()).setup().get();
        // the device's video view prepares the video and reports it
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video.getPath()), new MediaInfo(durationMs, 0));
        MediaPlayer player = new MediaPlayer();
        player.setDataSource(video.getPath());
        player.prepare();
        // The activity's prepared listener sets the pointers and the trim range from this player's
        // duration, 0 to durationMs.
        shadowOf(music.videoView).getOnPreparedListener().onPrepared(player);
        return music;
    }

    private void pickAudio(AddMusicActivity music, File audio, int durationMs) {
        // Registering a new provider with the audio path makes the picked URI resolve to that
        // file.
        Robolectric.setupContentProvider(AudioStore.class, MediaStore.AUTHORITY).path = audio.getPath();
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(audio.getPath()), new MediaInfo(durationMs, 0));
        music.audioSelectionButton.performClick();
        // The selection button must start an ACTION_PICK with request code 1, which is what the
        // result is delivered against.
        ShadowActivity.IntentForResult pick = shadowOf(music).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        assertEquals(1, pick.requestCode);
        // The id 7 has no meaning here, since AudioStore answers the same row for any URI.
        Uri picked = ContentUris.withAppendedId(MediaStore.Audio.Media.EXTERNAL_CONTENT_URI, 7);
        shadowOf(music).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(picked));
        shadowOf(music.audioPlayer).invokePreparedListener(); // the device reports the prepared audio
        // Looper time lets the activity's posted UI changes for the prepared audio run before the
        // callers assert.
        idleFor(100);
    }

    /**
     * Sends down, move and up at 0, 10 and 20 ms, all at y 5. toX turns a time in ms into the
     * thumb's x, so from must be where a thumb sits for the drag to take it.
     */
    private static void drag(VideoSliceSeekBar bar, int from, int to) {
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, bar.toX(from), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, bar.toX(to), 5, 0));
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, bar.toX(to), 5, 0));
    }

    private static ThemeAdapter.ThemeViewHolder holder(int position) {
        // The list is a static field of the activity. The result is null for a position not laid
        // out on screen.
        return (ThemeAdapter.ThemeViewHolder) ThemeActivity.themeRecyclerView.findViewHolderForAdapterPosition(position);
    }

    private File ffmpeg(String name, String args) throws Exception {
        File out = new File(storage, name);
        // The command line is split on single spaces, and -y overwrites an output left by an
        // earlier call.
        run(("ffmpeg -v error -y " + args + " " + out).split(" "));
        return out;
    }

    static String run(String... command) throws Exception {
        // Merging stderr into stdout lets a failed assertion show the tool's errors. All output is
        // read before waitFor, so a full pipe cannot stall the process, and a nonzero exit fails
        // the test.
        Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
        String out = new String(process.getInputStream().readAllBytes());
        assertEquals(out, 0, process.waitFor());
        return out;
    }

    static File copyAsset(String asset, File to) throws Exception {
        to.getParentFile().mkdirs();
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // Files.copy without options throws if the target already exists.
            Files.copy(in, to.toPath());
        }
        return to;
    }

    static long assetSize(String asset) throws Exception {
        try (InputStream in = RuntimeEnvironment.getApplication().getAssets().open(asset)) {
            // Reads the whole asset to count its bytes, as the asset stream gives no file length
            // here.
            return in.readAllBytes().length;
        }
    }

    static void idleFor(long millis) {
        // Advances the looper's clock and runs every task that falls due, including delayed ones;
        // it does not wait in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper's due work until done, for at most 30 s of real time. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 30000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (done.getAsBoolean()) {
                return;
            }
            assertTrue("timed out", System.currentTimeMillis() < end);
            // A real sleep gives background threads time to post results before the next idle.
            Thread.sleep(10);
        }
    }
}

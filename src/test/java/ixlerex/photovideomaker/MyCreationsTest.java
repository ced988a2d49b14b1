/*
 * Checks the creations screen's two tabs. The first lists videos from "Photo Video Maker/My Video"
 * in a RecyclerView, and the second lists mixes from "Photovideowithmusic" in a GridView; in both,
 * the test opens, shares and deletes items. Files are written to emulated storage before the
 * activity is built, because the listing reads the folder when the screen loads. Media metadata
 * and media scanner answers are fed through Robolectric shadows where the device would give them.
 */
package ixlerex.photovideomaker;

import static ixlerex.photovideomaker.MakeVideoTest.copyAsset;
import static ixlerex.photovideomaker.MakeVideoTest.idleFor;
import static ixlerex.photovideomaker.MakeVideoTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.io.RandomAccessFile;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.gallery.VideoAdapter;
import app.ralletia.handlers.ScanCompletedListener;
import app.ralletia.handlers.VideoListAdapter;
import app.video.CreationsFragment;
import ixlerex.photovideomaker.activity.SaveVideoActivity;

@RunWith(RobolectricTestRunner.class)
public class MyCreationsTest {
    private final File storage = Environment.getExternalStorageDirectory();
    private final File myVideos = new File(storage, "Photo Video Maker/My Video");

    @Test
    public void withoutMusicTabListsOpensSharesAndDeletesVideos() throws Exception {
        copyAsset("video/theme1.mp4", new File(myVideos, "Video_1.mp4"));
        copyAsset("video/theme2.mp4", new File(myVideos, "Video_2.mp4"));
        // The order listFiles returns is not fixed by the platform, so the expected list mirrors
        // it and reverses it, matching the adapter's order for whatever the listing returns.
        List<String> expected = new ArrayList<>();
        for (File file : myVideos.listFiles()) {
            expected.add(file.getPath());
        }
        Collections.reverse(expected);

        AddFragmentActivity activity = Robolectric.buildActivity(AddFragmentActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.rcv_view_image);
        // The list loads off the main looper, so the test polls until the adapter is set.
        waitFor(() -> grid.getAdapter() != null);
        idleFor(100);
        VideoAdapter adapter = (VideoAdapter) grid.getAdapter();
        assertEquals(expected, adapter.paths);
        assertEquals(2, grid.getChildCount());

        VideoAdapter.VideoViewHolder first = (VideoAdapter.VideoViewHolder) grid.findViewHolderForAdapterPosition(0);
        first.itemView.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(SaveVideoActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(expected.get(0), open.getStringExtra("videopath"));

        first.shareButton.performClick();
        // Share wraps a send intent in a chooser. The stream URI goes through the app's
        // FileProvider authority, and its stat size matches the file.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("video/mp4", share.getType());
        Uri shared = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("ixlerex.photovideomaker.provider", shared.getAuthority());
        assertEquals(new File(expected.get(0)).length(),
                activity.getContentResolver().openFileDescriptor(shared, "r").getStatSize());

        // Delete removes the file, the path from the adapter, and the row from the grid.
        first.deleteButton.performClick();
        idleFor(100);
        assertFalse(new File(expected.get(0)).exists());
        assertEquals(Collections.singletonList(expected.get(1)), adapter.paths);
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void withoutMusicTabSkipsFilesOf10KbOrLessAndOthersThanMp4() throws Exception {
        myVideos.mkdirs();
        try (RandomAccessFile small = new RandomAccessFile(new File(myVideos, "Video_small.mp4"), "rw")) {
            // 11 * 1024 - 1 = 11263 bytes, which rounds down to 10 whole KB when divided by 1024.
            // The .txt file is a real video with the wrong extension.
            small.setLength(11 * 1024 - 1);
        }
        copyAsset("video/theme1.mp4", new File(myVideos, "Video_1.txt"));

        AddFragmentActivity activity = Robolectric.buildActivity(AddFragmentActivity.class).setup().get();
        // The screen shows a dialog while it scans; when the dialog closes the scan is done, and
        // nothing has passed the filter.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Collections.emptyList(), CreationsFragment.videoPaths);
        assertNull(((RecyclerView) activity.findViewById(R.id.rcv_view_image)).getAdapter());
    }

    @Test
    public void addMusicTabListsOpensSharesAndDeletesMixes() throws Exception {
        File mixes = new File(storage, "Photovideowithmusic");
        File mix = copyAsset("video/theme1.mp4", new File(mixes, "Mix_1.mp4"));
        File large = new File(mixes, "Mix_2.mp4");
        try (RandomAccessFile file = new RandomAccessFile(large, "rw")) {
            // 2600 * 1024 bytes is shown as "2MB", because 2600 / 1024 is about 2.54, rounded down
            // here.
            file.setLength(2600 * 1024);
        }
        // the device's decoder reads the mix's duration; the large file is no video it can read
        ShadowMediaMetadataRetriever.addMetadata(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(mix.getPath())), MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");

        AddFragmentActivity activity = Robolectric.buildActivity(AddFragmentActivity.class).setup().get();
        // Selecting the second tab loads the mix list, and the looper time lets it draw.
        activity.tabLayout.getTabAt(1).select();
        idleFor(1000);
        GridView list = activity.findViewById(R.id.lstfavouriteVideo);
        VideoListAdapter adapter = (VideoListAdapter) list.getAdapter();
        assertEquals(2, list.getChildCount());
        // The row order is not assumed; the other row of the two is at 1 - mixRow.
        int mixRow = adapter.paths.indexOf(mix.getPath());
        assertEquals(Arrays.asList("Mix_1", "00:04", "13KB"), rowTexts(list.getChildAt(mixRow)));
        // Mix_2 has no registered duration metadata, so its time reads "unknown".
        assertEquals(Arrays.asList("Mix_2", "unknown", "2MB"), rowTexts(list.getChildAt(1 - mixRow)));

        list.performItemClick(list.getChildAt(mixRow), mixRow, mixRow);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse(mix.getPath()), view.getData());
        assertEquals("video/*", view.getType());

        list.getChildAt(mixRow).findViewById(R.id.btnShare).performClick();
        // Share first sends the path to the media scanner, and the share intent is started only
        // from the scan callback.
        assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(mix.getPath()));
        // the device's media scanner answers with the file's uri; the share follows
        new ScanCompletedListener(adapter).onScanCompleted(mix.getPath(), Uri.fromFile(mix));
        Intent share = shadowOf(activity).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Uri.fromFile(mix), share.getParcelableExtra(Intent.EXTRA_STREAM));

        list.getChildAt(mixRow).findViewById(R.id.btnDelete).performClick();
        idleFor(100);
        assertFalse(mix.exists());
        assertEquals(Collections.singletonList(large.getPath()), adapter.paths);
        assertEquals(1, list.getChildCount());
        // No toast appears while a row remains; deleting the last row shows "No Video Found..".
        assertNull(ShadowToast.getLatestToast());
        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        idleFor(100);
        assertFalse(large.exists());
        assertEquals(0, list.getChildCount());
        assertEquals("No Video Found..", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Returns a row's name, duration and size texts in that order.
     */
    private static List<String> rowTexts(View row) {
        return Arrays.asList(((TextView) row.findViewById(R.id.textView1)).getText().toString(),
                ((TextView) row.findViewById(R.id.txtTime)).getText().toString(),
                ((TextView) row.findViewById(R.id.txtSize)).getText().toString());
    }
}

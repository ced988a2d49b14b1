/*
 * Once the media scanner has indexed a file, opens a share chooser for the resulting content URI
 * as a video, started from the adapter's context.
 */
package app.ralletia.handlers;

import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class ScanCompletedListener implements MediaScannerConnection.OnScanCompletedListener {

    public final VideoListAdapter adapter;

    public ScanCompletedListener(VideoListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        Intent share = new Intent(Intent.ACTION_SEND);
        share.setType("video/*");
        share.putExtra(Intent.EXTRA_STREAM, uri);
        Intent chooser = Intent.createChooser(share, "Share video using");
        // NEW_TASK lets the chooser start even when the adapter's context is not an Activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        adapter.context.startActivity(chooser);
    }
}

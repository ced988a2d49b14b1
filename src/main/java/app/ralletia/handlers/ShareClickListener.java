/*
 * On click, asks the media scanner to index one video path and sends the scan result to a
 * ScanCompletedListener that holds the adapter.
 */
package app.ralletia.handlers;

import android.media.MediaScannerConnection;
import android.view.View;

public class ShareClickListener implements View.OnClickListener {
    public final VideoListAdapter adapter;
    public final String path;

    public ShareClickListener(VideoListAdapter adapter, String path) {
        this.adapter = adapter;
        this.path = path;
    }

    @Override
    public void onClick(View v) {
        // A null MIME type lets the scanner infer the type from the file extension.
        MediaScannerConnection.scanFile(adapter.context, new String[]{path}, null, new ScanCompletedListener(adapter));

    }
}

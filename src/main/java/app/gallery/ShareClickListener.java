/*
 * Shares the video at a list position through a system chooser, or shows a toast when the file is
 * missing, and records that file in the adapter's currentFile.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

public class ShareClickListener implements View.OnClickListener {
	public final int position;
	public final VideoAdapter adapter;

	public ShareClickListener(VideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(View view) {
		Intent share = new Intent(Intent.ACTION_SEND);
		adapter.currentFile = new File(adapter.paths.get(this.position));

		if (adapter.currentFile.exists()) {
			Log.e("Share Video FIle", "Exists");
			final Uri uri;
			// From Android M on, a content URI comes from the FileProvider registered under the
			// package name plus ".provider"; older versions pass a plain file URI.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
				uri = FileProvider.getUriForFile(adapter.context, this.adapter.context.getPackageName() + ".provider", adapter.currentFile);
			} else {
				uri = Uri.fromFile(adapter.currentFile);
			}
			share.setType("video/mp4");
			share.putExtra(Intent.EXTRA_STREAM, uri);
			// The chooser lets the user pick the receiving app on each share.
			this.adapter.context.startActivity(Intent.createChooser(share, "Share video using"));
		} else {
			Toast.makeText(adapter.context, "File Does Not Exist!!", Toast.LENGTH_SHORT).show();
		}
	}
}

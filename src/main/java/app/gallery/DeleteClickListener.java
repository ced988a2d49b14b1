/*
 * Deletes the video file at a list position and asks the media scanner to refresh. It then removes
 * the path from the adapter's shared list and updates the rows.
 */
package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.view.View;

import java.io.File;

public class DeleteClickListener implements View.OnClickListener {
	public final int position;
	public final VideoAdapter adapter;

	public DeleteClickListener(VideoAdapter adapter, int i) {
		this.adapter = adapter;
		this.position=i;
	}

	@Override
	public void onClick(View view) {
		adapter.currentFile = new File(adapter.paths.get(position));
		// Stops only when the delete fails and the file is still present, so a file that is
		// already gone still has its row removed.
		if (!adapter.currentFile.delete() && adapter.currentFile.exists()) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			Intent mediaScanIntent = new Intent(
					"android.intent.action.MEDIA_SCANNER_SCAN_FILE");
			Uri contentUri = Uri.fromFile(adapter.currentFile);
			mediaScanIntent.setData(contentUri);
			adapter.context.sendBroadcast(mediaScanIntent);
		} else {
			adapter.context.sendBroadcast(new Intent(
					Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://"
					+ Environment.getExternalStorageDirectory())));
		}

		adapter.paths.remove(position);
		adapter.notifyItemRangeRemoved(position, 1);
		// Rebinding every row from the removed index gives the later rows listeners with their
		// new, shifted positions.
		adapter.notifyItemRangeChanged(
				position,
				adapter.paths.size());
	}
}

/*
 * Opens SaveVideoActivity for the tapped card, passing that row's file path under the "videopath"
 * extra.
 */
package app.gallery;

import android.content.Intent;
import android.view.View;

import ixlerex.photovideomaker.activity.SaveVideoActivity;

public class VideoPlayClickListener implements View.OnClickListener {
	public final int position;
	public final VideoAdapter adapter;

	public VideoPlayClickListener(VideoAdapter adapter, int position) {
		this.adapter = adapter;
		this.position = position;
	}

	@Override
	public void onClick(android.view.View view) {
		Intent intent = new Intent(adapter.context, SaveVideoActivity.class);
		// The path is read at tap time, so it is whatever paths holds at the stored position then.
		intent.putExtra("videopath", adapter.paths.get(position));
		adapter.context.startActivity(intent);
	}
}

/*
 * When its delete button is clicked, deletes the video file at one list position, drops that path
 * from the adapter's list and refreshes the list. It then shows a notice if the output folder
 * holds no qualifying videos.
 */
package app.ralletia.handlers;

import android.view.View;
import android.widget.Toast;

import java.io.File;
import java.util.ArrayList;

public class DeleteClickListener implements View.OnClickListener {
    public final int position;
    public final VideoListAdapter adapter;

    public DeleteClickListener(VideoListAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        String filePath = adapter.paths.get(position);
        File file = new File(filePath);

        if (file.exists()) {
            // The path leaves the list only when the delete succeeds, so the row stays if the file
            // is missing or cannot be removed.
            if (file.delete()) {
                adapter.paths.remove(filePath);
            }
        }

        adapter.notifyDataSetChanged();

        // This emptiness check rescans the folder on disk rather than reading the adapter's list.
        ArrayList<String> paths = MediaUtils.listVideos(MediaUtils.folderName);
        if (paths.size() == 0) {
            Toast.makeText(adapter.context, "No Video Found..", Toast.LENGTH_LONG).show();
        }
    }
}

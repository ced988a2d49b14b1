/*
 * Click handler that copies the activity's current theme video into a timestamped MP4 under an
 * app-named folder in external storage. It then opens SaveVideoActivity with the copy's absolute
 * path under the "videopath" extra. While no video path exists, or when the copy fails, it only
 * shows a toast and stays on this screen.
 */
package app.core.theme;

import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.activity.SaveVideoActivity;
import ixlerex.photovideomaker.activity.ThemeActivity;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class ThemeDoneListener implements View.OnClickListener {

    public final ThemeActivity activity;

    public ThemeDoneListener(ThemeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // A null path means no theme video is ready yet, so there is nothing to copy.
        if (activity.videoPathToPlay == null) {
            Toast.makeText(activity, "Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }
        File dir = new File(Environment.getExternalStorageDirectory(),
                activity.getString(R.string.app_name) + File.separator + activity.getString(R.string.my_video));
        // The mkdirs result is ignored; if the folder cannot be made, opening the output stream
        // throws and the catch below handles it.
        dir.mkdirs();
        File output = new File(dir, "Video_" + System.currentTimeMillis() + ".mp4");
        try (InputStream in = new FileInputStream(activity.videoPathToPlay);
             OutputStream out = new FileOutputStream(output)) {
            activity.copyStream(in, out);
        } catch (IOException e) {
            // Removes the partial file so a failed copy leaves nothing behind in the folder.
            output.delete();
            Toast.makeText(activity, "Please wait...", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent(activity, SaveVideoActivity.class);
        intent.putExtra("videopath", output.getAbsolutePath());
        activity.startActivity(intent);
    }
}

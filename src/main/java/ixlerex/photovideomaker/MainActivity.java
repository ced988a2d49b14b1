/*
 * On creation, shows the main layout and passes the ffmpeg asset stream and the binary name list
 * to MediaUtils.installBinaries. It then has MediaUtils create the app's media folder.
 */
package ixlerex.photovideomaker;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import app.ralletia.handlers.MediaUtils;
import common.text.TextBuilder;

import androidx.appcompat.app.AppCompatActivity;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends AppCompatActivity {

    /**
     * Names handed to installBinaries. Only the first entry is opened from the assets.
     */
    public String[] binaryNames = {"ffmpeg"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button startButton = (Button) findViewById(R.id.start);
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory, TextBuilder.build("/").append(MediaUtils.folderName).toString());

        try {
            // Only the first name's asset is opened. An IOException, such as a missing asset, is
            // logged, and folder creation below still runs.
            InputStream binary = getAssets().open(binaryNames[0]);
            MediaUtils.installBinaries(binaryNames, binary);
        } catch (IOException e) {
            MediaUtils.logException(e);
        }
        MediaUtils.createFolder(MediaUtils.folderName);

    }
}

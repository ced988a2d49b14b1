package ixlerex.photovideomaker;

import android.os.Bundle;
import android.os.Environment;
import android.widget.Button;

import app.ralletia.handlers.MediaUtils;

import b.a.a.m;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class MainActivity extends m {

    public String[] binaryNames = {"ffmpeg"};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Button startButton = (Button) findViewById(R.id.start);
        File externalStorageDirectory = Environment.getExternalStorageDirectory();
        File file = new File(externalStorageDirectory, c.a.a.a.a_2.a("/").append(MediaUtils.folderName).toString());

        try {
            InputStream binary = getAssets().open(binaryNames[0]);
            MediaUtils.installBinaries(binaryNames, binary);
        } catch (IOException e) {
            MediaUtils.logException(e);
        }
        MediaUtils.createFolder(MediaUtils.folderName);

    }
}

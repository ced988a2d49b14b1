/*
 * Plays the video whose path arrives in the "videopath" extra and offers a button that opens
 * AddMusicActivity. The path is stored in a static field, so it is shared across the process and
 * replaced each time this screen is created.
 */
package ixlerex.photovideomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class SaveVideoActivity extends AppCompatActivity {

    public static String videoPath;
    public VideoView videoView;
    public Button addMusicButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_save_video);
        videoPath = getIntent().getStringExtra("videopath");
        videoView = findViewById(R.id.videoview);
        addMusicButton = findViewById(R.id.btn_add_music);
        videoView.setVideoPath(videoPath);
        // Playback starts as soon as the screen is created, without waiting for user input.
        videoView.start();
        addMusicButton.setOnClickListener(new AddMusicClickListener());
    }

    class AddMusicClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            // No extras are passed here; the path remains only in the static videoPath field.
            startActivity(new Intent(SaveVideoActivity.this, AddMusicActivity.class));
        }
    }
}

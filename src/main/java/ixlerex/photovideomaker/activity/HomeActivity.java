/*
 * Home screen with two buttons: one opens ThemeActivity and the other opens AddFragmentActivity.
 * Each button gets its own inner click listener, which starts the target activity from this one.
 */
package ixlerex.photovideomaker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import ixlerex.photovideomaker.AddFragmentActivity;
import ixlerex.photovideomaker.R;

public class HomeActivity extends AppCompatActivity {

    /**
     * Both buttons are found in onCreate after setContentView and are null before that runs.
     */
    public Button themeButton;
    public Button creationsButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);
        themeButton = findViewById(R.id.btn_theme);
        creationsButton = findViewById(R.id.btn_creations);
        themeButton.setOnClickListener(new ThemeClickListener());
        creationsButton.setOnClickListener(new CreationsClickListener());
    }

    /**
     * Inner, non-static class so it can pass HomeActivity.this as the Intent's context.
     */
    class ThemeClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            startActivity(new Intent(HomeActivity.this, ThemeActivity.class));
        }
    }

    class CreationsClickListener implements View.OnClickListener {

        @Override
        public void onClick(View view) {
            startActivity(new Intent(HomeActivity.this, AddFragmentActivity.class));
        }
    }
}

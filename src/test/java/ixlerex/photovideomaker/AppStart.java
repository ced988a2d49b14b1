/*
 * Walks the launch flow one screen at a time. It builds the splash activity and captures it. It
 * then advances the main looper's clock five seconds, so any start the splash posted within that
 * time has run, and builds the next activity from the intent it started. Each capture first idles
 * the looper, then draws the window's decor view into an ARGB bitmap and writes it as a PNG. The
 * server that BackendTestBase starts before each run answers the requests these screens make.
 */
package ixlerex.photovideomaker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;

/**
 * The start command (README): runs the app from its launcher in Robolectric against the backend
 * stand-in and writes a screenshot of each screen it shows to target/screens/. Not a test.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart extends BackendTestBase {

    @Test
    public void start() throws Exception {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        screenshot(splash, "1-SplashScreen.png");

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // Takes the intent the splash queued; it is null if the splash started nothing within the
        // five seconds.
        Intent next = shadowOf(splash).getNextStartedActivity();
        SplashActivity2 moreApps = Robolectric.buildActivity(SplashActivity2.class, next).setup().get();
        // The adapter arrives from work that takes real time rather than looper time, so the loop
        // sleeps and then idles the looper to run posted results. The 100 tries at 50 ms give
        // about 5 s, after which the screenshot is taken anyway.
        for (int i = 0; i < 100 && moreApps.moreAppsGrid.getAdapter() == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        screenshot(moreApps, "2-SplashActivity2.png");
    }

    private static void screenshot(Activity activity, String name) throws Exception {
        // Idling first lets pending layout and posted updates reach the views before they are
        // drawn.
        shadowOf(Looper.getMainLooper()).idle();
        View root = activity.getWindow().getDecorView();
        // The bitmap takes its size from the laid-out decor view; a zero width or height would
        // make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and mkdirs creates target/screens when it
        // is missing.
        File file = new File("target/screens", name);
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + file.getPath());
    }
}

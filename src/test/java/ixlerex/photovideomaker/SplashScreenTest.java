package ixlerex.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest extends BackendTestBase {

    @Test
    public void launchOpensSecondSplashAfterFiveSeconds() {
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));

        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), next.getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }
}

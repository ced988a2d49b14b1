/*
 * First screen. It records a first-run flag "gm" in private preferences and, on the first online
 * launch, runs AppInfoTask with the app name, then sets "gm" to "1". It starts loading a Google
 * interstitial and posts SplashProceedTask to run after 5 seconds. openSplash and
 * openSplashAndFinish both clear navigationStarted and open SplashActivity2, and the latter also
 * finishes this screen.
 */
package ixlerex.photovideomaker.SplashExit28.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.os.Handler;
import android.view.Window;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.internal.settings.AdInternalSettings;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.info.screens.SplashAdListener;
import app.info.screens.SplashProceedTask;
import lib.splash.exit.util.AppInfoTask;

import ixlerex.photovideomaker.R;

public class SplashScreen extends AppCompatActivity {

    /**
     * Set true right after the ad load starts and cleared by both static openers.
     */
    public boolean navigationStarted = false;

    public SharedPreferences prefs;
    public static SharedPreferences.Editor editor;
    /**
     * Never changed here, so the first-run test rests on "gm" alone.
     */
    public int launchCount = 0;
    public String gmState;
    public InterstitialAd interstitialAd;

    public static void openSplashAndFinish(SplashScreen screen) {
        screen.navigationStarted = false;
        screen.startActivity(new Intent(screen
                , SplashActivity2.class));
        screen.finish();
    }

    public static void openSplash(SplashScreen screen) {
        screen.navigationStarted = false;
        screen.startActivity(new Intent(screen
                , SplashActivity2.class));
    }


   @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);

        getWindow().setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.activity_splash_screen);


        String appTitle = getString(R.string.app_name);

        prefs = getSharedPreferences(getPackageName(), MODE_PRIVATE);

        // "gm" is "" when never written, "0" once initialized but before the task has run, and "1"
        // after the task has been started.
        gmState = prefs.getString("gm", "");

        // commit writes synchronously, so the re-read returns "0".
        if(launchCount == 0 && gmState.equals("")){
            SharedPreferences.Editor editor = prefs.edit();
            editor.putString("gm", "0");
            editor.commit();
            gmState = prefs.getString("gm", "");
        }

        if (isNetworkAvailable()) {
            try {
                // Offline launches keep "0", so the task is tried again on the next online launch.
                // If execute throws, the exception is swallowed and "gm" stays "0".
                if(gmState.equals("0"))
                {
                    AppInfoTask task = new AppInfoTask(getApplicationContext());
                    task.execute(appTitle);

                    editor = prefs.edit();
                    editor.putString("gm", "1");
                    editor.commit();
                }

            } catch (Exception e){
                // Do nothing
            }
        }

        // SplashProceedTask runs 5000 ms after create, whether or not the ad has loaded.
        new Handler().postDelayed(
                new SplashProceedTask(this),
                5000);
    
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getResources().getString(R.string.interstitial_full_screen));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        navigationStarted = true;
        // The listener is attached after loadAd is called.
        interstitialAd.setAdListener(new SplashAdListener(this));
        
        // Registers the test device id from resources with the Facebook ad settings.
        AdInternalSettings.addTestDevice(getResources().getString(R.string.testId));
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // if no network is available networkInfo will be null
        // otherwise check if we are connected
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

}

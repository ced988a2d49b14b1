/*
 * Menu screen with start, rate, more-apps and privacy buttons, a Google interstitial and a grid of
 * promoted apps. The grid is built from the same "splash1_json" preference and
 * "time_of_get_app_splash" timestamp that SplashActivity uses. checkTimeAndLoad chooses between
 * the cache and a background SplashJsonLoader, and loadMoreAppsJson turns the data entries into
 * AppItem objects in a per-instance list. Start opens SplashActivity and shows the interstitial
 * over it if one is loaded. Static accessors expose fields to the helper classes.
 */
package ixlerex.photovideomaker.SplashExit28.Activity;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import app.info.AppConstants;
import app.splash.adapters.AppSimpleAdapter;
import app.info.screens.AdapterAssigner;
import app.info.screens.SplashAdCallback;
import app.info.screens.SplashJsonLoader;
import app.info.screens.StoreLinkClickListener;
import app.splash.model.AppItem;
import lib.splash.exit.util.PrefsHelper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.SplashExit28.View.ExpandableGridView;
import ixlerex.photovideomaker.SplashExit28.WebActivity;

public class SplashActivity2 extends AppCompatActivity implements View.OnClickListener {

    /**
     * Milliseconds between the stored fetch time and now, kept from the last successful parse.
     */
    public long elapsedMillis = 0;

    /**
     * Truncated whole hours, set to 0 when parsing fails.
     */
    public int hoursSinceFetch = 0;

    /**
     * Stops loadMoreAppsJson from refetching after empty or bad cached data; set through
     * setDataFetched.
     */
    public boolean dataFetched = false;

    public PrefsHelper prefs;

    public InterstitialAd interstitialAd;

    public ExpandableGridView moreAppsGrid;

    public ImageView moreAppsButton;

    public ImageView rateButton;

    public ImageView startButton;

    public ImageView privacyButton;

    /**
     * Rebuilt from the cached JSON and passed to AppSimpleAdapter; cleared only when a non-empty
     * array arrives.
     */
    public ArrayList<AppItem> appItems = new ArrayList<>();

    public static void loadInterstitial(SplashActivity2 activity) {
        // Builds a new AdRequest on each call to reload the same interstitial.
        activity.interstitialAd.loadAd(new AdRequest.Builder().build());
    }

    public static void reloadMoreApps(SplashActivity2 activity) {
        activity.checkTimeAndLoad();
    }

    public static boolean setDataFetched(SplashActivity2 activity, boolean fetched) {
        activity.dataFetched = fetched;
        return fetched;
    }

    /**
     * Returns the live list, not a copy, typed as a raw ArrayList.
     */
    public static ArrayList getAppItems(SplashActivity2 activity) {
        return activity.appItems;
    }

    @Override
    public void onBackPressed(
    ) {
        // Back is ignored while online because super is not called. Offline, finishAffinity also
        // closes the activities below this one in the task.
        if (!isNetworkAvailable()) {
            finish();


            finishAffinity();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash2);

        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // prefs must exist before checkTimeAndLoad reads the stored time and JSON.
        prefs = PrefsHelper.getInstance(SplashActivity2.this);

        // The interstitial is created and loaded once per create; SplashAdCallback receives this
        // activity.
        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(
                getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new SplashAdCallback(this));
        interstitialAd.loadAd(new AdRequest.Builder().build());
        moreAppsGrid = findViewById(R.id.mainmore);

        this.moreAppsButton = findViewById(R.id.iv_moreapps);
        this.moreAppsButton.setOnClickListener(this);
        this.rateButton = findViewById(R.id.iv_rate);
        this.rateButton.setOnClickListener(this);
        this.startButton = findViewById(R.id.iv_start);
        this.startButton.setOnClickListener(this);
        this.privacyButton = findViewById(R.id.privacy);
        this.privacyButton.setOnClickListener(this);

        // Runs after moreAppsGrid is found, since loadMoreAppsJson sets its click listener.
        checkTimeAndLoad();
    }

    /**
     * Mirrors SplashActivity.loadSplashJson but skips the link overrides. An empty array or bad
     * JSON fetches only while dataFetched is false; a missing string always fetches.
     */
    public final void loadMoreAppsJson() {
        String jsonData = prefs.getString("splash1_json");

        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject root = new JSONObject(jsonData);
                // A missing or non-array "data" throws JSONException and leads to the catch path.
                JSONArray arrayData = root.getJSONArray("data");
                JSONObject obj;
                String appName, appLink, iconName, iconPath;
                if (arrayData.length() > 0) {
                    appItems.clear();

                    for (int i = 0; i < arrayData.length(); i++) {
                        obj = arrayData.getJSONObject(i);
                        // A missing field throws mid-loop and leaves the entries parsed so far in
                        // appItems.
                        appName = obj.getString("application_name");
                        appLink = obj.getString("application_link");
                        iconName = obj.getString("icon");

                        // For example, icon "a.png" becomes ".../images/a.png".
                        iconPath = "http://moreapps.example/images/" + iconName;
                        appItems.add(new AppItem(iconPath, appName, appLink));
                    }

                    AppSimpleAdapter adapter = new AppSimpleAdapter(this, appItems);
                    // AdapterAssigner runs on the UI thread through runOnUiThread.
                    runOnUiThread(new AdapterAssigner(this, adapter));

                } else {
                    if (!dataFetched) {
                        fetchRemoteData();
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                if (!dataFetched) {
                    fetchRemoteData();
                }
            }

        } else {
            fetchRemoteData();
        }

        moreAppsGrid.setOnItemClickListener(new StoreLinkClickListener(this));
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        switch (id) {

            case R.id.privacy:
                startActivity(new Intent(SplashActivity2.this, WebActivity.class));
                return;
            case R.id.iv_moreapps:
                // developerUrl may already hold the "ac_link" value set by SplashActivity's parse;
                // if no app handles the URI, a toast is shown.
                String uri = AppConstants.developerUrl;
                Intent appGallery = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
                try {
                    startActivity(appGallery);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(this, "You don't have Google Play installed",
                            Toast.LENGTH_LONG).show();
                }

                return;


            case R.id.iv_rate:
                openAppStoreLink();
                return;

            // SplashActivity starts first and the interstitial is shown over it only if it has
            // loaded; being the last case, it needs no return.
            case R.id.iv_start:
                startActivity(new Intent(this, SplashActivity.class));
                if (this.interstitialAd != null && this.interstitialAd.isLoaded()) {
                    this.interstitialAd.show();
                }
        }

    }


    public void openAppStoreLink() {
        String uri = AppConstants.playStoreUrl;
        Intent rateGallery = new Intent(Intent.ACTION_VIEW, Uri.parse(uri));
        // NEW_TASK with CLEAR_TASK opens the store link in a fresh task.
        rateGallery.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        try {
            startActivity(rateGallery);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed",
                    Toast.LENGTH_LONG).show();
        }

    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }


    // The cached app list is reused for 6 hours, or while offline
    public final void checkTimeAndLoad() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        String current = sdf.format(c.getTime());

        String stored = prefs.getString("time_of_get_app_splash");

        try {
            Date geDate = sdf.parse(current);
            Date savedDate = sdf.parse(stored);

            elapsedMillis = geDate.getTime() - savedDate.getTime();
            // Same arithmetic as SplashActivity: 6 h 30 min gives 6, which is outside the window.
            hoursSinceFetch = (int) ((elapsedMillis / (1000 * 60 * 60)));

        } catch (Exception e) {
            e.printStackTrace();
            hoursSinceFetch = 0;
        }

        // Reads as (0 ≤ hours < 6) or offline; a stale or future timestamp fetches when online.
        if (hoursSinceFetch >= 0 && hoursSinceFetch < 6 ||
                !isNetworkAvailable()) {
            loadMoreAppsJson();
        } else {
            fetchRemoteData();
        }
    }

    public void saveFetchTime() {
        Calendar c = Calendar.getInstance();

        SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");

        String current = sdf.format(c.getTime());

        // Shares its key with SplashActivity, so a save from either screen resets the window for
        // both.
        prefs.putString("time_of_get_app_splash", current);

    }


    public final void fetchRemoteData() {

        // Each call starts a new thread running SplashJsonLoader with this activity.
        new Thread(
                new SplashJsonLoader(this)
        ).start();
    }

}

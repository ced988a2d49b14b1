/*
 * Shows a grid of promoted apps read from a JSON string cached in preferences, loads a Facebook
 * native ad when online, and opens HomeActivity from the start button once the storage permissions
 * are held. On create, checkTimeAndLoad compares the saved fetch time with now and either parses
 * the cached JSON in loadSplashJson or starts a background LoadSplashJsonTask through
 * fetchRemoteData. The static accessors let the helper classes in app.info.screens read and set
 * fields such as dataFetched, prefs and nativeAdContainer. The three static lists hold icon URLs,
 * names and links at matching indexes and are shared by every instance. A back press either
 * forwards to BackActivity or asks for a second press within two seconds.
 */
package ixlerex.photovideomaker.SplashExit28.Activity;

import android.Manifest;
import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.appcompat.app.AppCompatActivity;

import com.facebook.ads.InterstitialAd;
import com.facebook.ads.NativeAd;
import com.google.android.material.snackbar.Snackbar;

import app.info.AppConstants;
import app.splash.adapters.SplashImageAdapter;
import app.info.screens.ClearSplashDelayTask;
import app.info.screens.ClearSplashLoadingTask;
import app.info.screens.LoadSplashJsonTask;
import app.info.screens.SetSplashAppsAdapterTask;
import app.info.screens.SplashAdListener2;
import app.info.screens.SplashExitDialogListener;
import app.info.screens.SplashLinkClickListener;
import app.info.screens.SplashNativeAdListener;
import lib.splash.exit.util.PrefsHelper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.activity.HomeActivity;

public class SplashActivity extends AppCompatActivity implements View.OnClickListener {

    public PrefsHelper prefs;

    public GridView moreAppsGrid;

    public LinearLayout bannerLayout;

    public ImageView startButton;

    /**
     * Milliseconds between the stored fetch time and now, set by checkTimeAndLoad; it keeps its
     * previous value when parsing fails.
     */
    public long elapsedMillis = 0;

    /**
     * Whole hours since the last fetch, truncated by integer division, so 5 h 59 min gives 5; a
     * parse failure resets it to 0, which counts as fresh.
     */
    public int hoursSinceFetch = 0;
    /**
     * dataFetched stops loadSplashJson from starting another remote fetch when the cached data is
     * empty or invalid, and helpers set it through setDataFetched. hasMoreApps turns true once a
     * non-empty list is parsed and decides whether back leads to BackActivity.
     */
    public boolean dataFetched = false, hasMoreApps = false;
    public InterstitialAd interstitialAd;
    public NativeAd nativeAd;
    public LinearLayout nativeAdContainer;
    /**
     * Reset to 0 in onCreate and read only in onBackPressed, where only 0 opens BackActivity.
     */
    public int exitMode = 0;
    /**
     * Set by the first back press; a second press while it is true finishes the activity.
     */
    public boolean backPressedOnce = false;

    /**
     * Static, so the lists outlive the activity and are handed to the adapter. Index i in
     * iconUrls, appNames and appLinks describes the same app, and all three are cleared together
     * only when a non-empty data array is parsed.
     */
    public static ArrayList<String> iconUrls = new ArrayList<>();

    public static ArrayList<String> appNames = new ArrayList<>();

    public static ArrayList<String> appLinks = new ArrayList<>();

    // Accessors used by the splash callbacks
    public static LinearLayout getNativeAdContainer(SplashActivity activity) {
        return activity.nativeAdContainer;
    }

    public static LinearLayout setNativeAdContainer(SplashActivity activity, LinearLayout container) {
        activity.nativeAdContainer = container;
        return container;
    }

    public static boolean setDataFetched(SplashActivity activity, boolean fetched) {
        activity.dataFetched = fetched;
        return fetched;
    }

    public static NativeAd getNativeAd(SplashActivity activity) {
        return activity.nativeAd;
    }

    public static PrefsHelper getPrefs(SplashActivity activity) {
        return activity.prefs;
    }

    /**
     * Re-runs the cache-age check, which either reads the cached JSON or starts another background
     * fetch.
     */
    public static void reloadMoreApps(SplashActivity activity) {
        activity.checkTimeAndLoad();
    }

    public static boolean checkPermissions(SplashActivity activity) {
        return activity.checkAndRequestPermissions();
    }

    @Override
    public void onBackPressed() {
        // Online path. If cached exit JSON exists or the network is up, and more apps were parsed,
        // back replaces this screen with BackActivity. Because this branch has already found a
        // network, the test rests mostly on hasMoreApps.
        if (isNetworkAvailable()) {
            if ((!TextUtils.isEmpty(prefs.getString("exit_json")) || isNetworkAvailable()) && hasMoreApps) {
                if (exitMode == 0) {
                    startActivity(new Intent(SplashActivity.this
                            , BackActivity.class).addFlags
                            (Intent.FLAG_ACTIVITY_NEW_TASK
                                    | Intent.FLAG_ACTIVITY_CLEAR_TOP));
                    SplashActivity.this.finish();
                }
                // Returns even when exitMode is not 0, so with another mode a back press does
                // nothing here.
                return;
            }
            // A second press inside the window finishes; a first press falls through to set the
            // flag and show the prompt.
            if (backPressedOnce) {
                SplashActivity.this.finish();

                super.onBackPressed();
            }
            backPressedOnce = true;
            // The snackbar is anchored to bannerLayout, and its text is forced to white through
            // the library's snackbar_text view.
            Snackbar snackbar = Snackbar.make(bannerLayout, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
            // After 2000 ms ClearSplashLoadingTask runs with this activity; the offline branch
            // posts ClearSplashDelayTask instead.
            new Handler().postDelayed(new ClearSplashLoadingTask(this), 2000);
        } else {
            // Offline path: the same two-press confirmation, with no BackActivity check.
            if (backPressedOnce) {
                SplashActivity.this.finish();
                super.onBackPressed();
            }
            backPressedOnce = true;

            Snackbar snackbar = Snackbar.make(bannerLayout, "click BACK again to exit", Snackbar.LENGTH_SHORT);
            ((TextView) snackbar.getView().findViewById(R.id.snackbar_text)).setTextColor(Color.WHITE);
            snackbar.show();
            Toast.makeText(this, "click BACK again to exit", Toast.LENGTH_LONG);
            new Handler().

            postDelayed(new ClearSplashDelayTask(this), 2000);
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        Display display = getWindowManager().getDefaultDisplay();
        int width = display.getWidth();
        int height = display.getHeight();
        // The exit mode starts at 0 on every create, so back opens BackActivity unless something
        // changes it later.
        exitMode = 0;
        // prefs must be set before checkTimeAndLoad, which reads the stored time and JSON from it.
        prefs = PrefsHelper.getInstance(SplashActivity.this);

        createAppFolder();
        bannerLayout = findViewById(R.id.banner_layout);
        moreAppsGrid = findViewById(R.id.gvMoreApps);
        startButton = findViewById(R.id.start);
        startButton.setOnClickListener(this);

        // Runs after moreAppsGrid is found, because loadSplashJson sets the grid's click listener
        // on every path.
        checkTimeAndLoad();



        // Online: the native ad container replaces the banner, and SplashNativeAdListener receives
        // this activity to handle the loaded ad.
        nativeAdContainer = findViewById(R.id.native_ad_container);
        if (isNetworkAvailable()) {
            bannerLayout.setVisibility(View.INVISIBLE);

            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(SplashActivity.this, getResources()
                    .getString(R.string.native_fb1));
            nativeAd.setAdListener(new SplashNativeAdListener(this));
            nativeAd.loadAd();
        } else {
            // Offline: the banner is shown and the native container is removed from layout.
            bannerLayout.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);

        }
    }
    /**
     * Reads "splash1_json". A non-empty data array rebuilds the static lists and hands a new
     * adapter to the UI thread. An empty array or bad JSON starts a remote fetch only while
     * dataFetched is false, and a missing string always starts one.
     */
    public final void loadSplashJson() {
        String savedJson = prefs.getString("splash1_json");
        if (!TextUtils.isEmpty(savedJson)) {
            try {
                JSONObject mainJson = new JSONObject(savedJson);

                JSONArray arrayBody = null;
                // optString returns "" for a missing key, so the isEmpty check decides; only
                // non-empty values overwrite the AppConstants URLs.
                if (mainJson.optString("ac_link") != null &&
                        !TextUtils.isEmpty(mainJson.optString("ac_link"))) {
                    AppConstants.developerUrl = mainJson.optString("ac_link");
                }

                if (mainJson.optString("privacy_link") != null &&
                        !TextUtils.isEmpty(mainJson.optString("privacy_link"))) {
                    AppConstants.blogUrl = mainJson.optString("privacy_link");
                    Log.e("privacy", mainJson.optString("privacy_link"));
                }

                // getJSONArray throws JSONException when "data" is missing or not an array, which
                // sends control to the catch block.
                arrayBody = mainJson.getJSONArray("data");
                if (arrayBody.length() != 0) {
                    hasMoreApps = true;
                    // Cleared only after a non-empty array is confirmed, so an empty response
                    // keeps the previous list.
                    SplashActivity.iconUrls.clear();
                    SplashActivity.appNames.clear();
                    SplashActivity.appLinks.clear();

                    // getString throws if an entry lacks a field, which stops the loop; the lists
                    // then hold only the entries parsed before it.
                    for (int i = 0; i < arrayBody.length(); i++) {
                        JSONObject jsonObject = arrayBody.getJSONObject(i);
                        String name = jsonObject.getString("application_name");
                        String link = jsonObject.getString("application_link");
                        String image = jsonObject.getString("icon");

                        // The icon field is a file name appended to a fixed base, so "a.png"
                        // becomes ".../images/a.png".
                        String fullImagePath = "http://moreapps.example/images/" + image;

                        SplashActivity.iconUrls.add(fullImagePath);
                        SplashActivity.appNames.add(name);
                        SplashActivity.appLinks.add(link);
                    }

                    SplashImageAdapter adapter = new SplashImageAdapter(
                            this,
                            SplashActivity.appLinks,
                            SplashActivity.iconUrls,
                            SplashActivity.appNames
                    );
                    // runOnUiThread runs the task at once on the UI thread, or posts it there from
                    // any other thread.
                    runOnUiThread(new SetSplashAppsAdapterTask(this, adapter));

                } else if (!dataFetched) {
                    fetchRemoteData();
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
        moreAppsGrid.setOnItemClickListener(new SplashLinkClickListener(this));

    }
    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.start) {
            {
                // On API 23 and above, home opens only if all six permissions are already held;
                // otherwise a request is made and onRequestPermissionsResult opens home later.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    if (checkAndRequestPermissions()) {
                        openHome();
                    }

                } else {
                    openHome();
                }
            }
        }

    }

    /** @noinspection ResultOfMethodCallIgnored*/
    public void createAppFolder() {
        // The folder is named by a string resource and sits under the external storage root; the
        // mkdirs result is ignored.
        String dirName = String.valueOf(Environment.getExternalStorageDirectory());
        String folderName = getResources().getString(R.string.folder_name);
        File Folder = new File(dirName + "/" + folderName);
        if (!Folder.exists()) {
            Folder.mkdirs();
        }
    }

    /**
     * Each call starts a new plain thread running LoadSplashJsonTask with this activity.
     */
    public final void fetchRemoteData() {
        new Thread(
                new LoadSplashJsonTask(this)
        ).start();
    }

    public final void openHome() {
        startActivity(new Intent(this,
                HomeActivity.class));
    }

    /**
     * A value other than 0 (PERMISSION_GRANTED) means missing. Only the missing permissions are
     * requested, with code 2000, and false is returned so the caller waits for the callback. True
     * comes back only when all six are granted.
     */
    public final boolean checkAndRequestPermissions() {
        int readStoragePermission = ContextCompat.checkSelfPermission(this, "android" +
                ".permission.READ_EXTERNAL_STORAGE");
        int responceStatus = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE");
        int readContactPermission = ContextCompat.checkSelfPermission(this, "android.permission.READ_CONTACTS");
        int responseWriteStatus = ContextCompat.checkSelfPermission(this, "android.permission.WRITE_CONTACTS");
        int readLocation = ContextCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION");
        int writeLocationPermission = ContextCompat.checkSelfPermission(this, "android.permission" +
                ".ACCESS_COARSE_LOCATION");
        List<String> listPermission = new ArrayList();
        if (readStoragePermission != 0) {
            listPermission.add("android.permission.READ_EXTERNAL_STORAGE");
        }
        if (responceStatus != 0) {
            listPermission.add("android.permission.WRITE_EXTERNAL_STORAGE");
        }
        if (readContactPermission != 0) {
            listPermission.add("android.permission.READ_CONTACTS");
        }
        if (responseWriteStatus != 0) {
            listPermission.add("android.permission.WRITE_CONTACTS");
        }
        if (readLocation != 0) {
            listPermission.add("android.permission.ACCESS_FINE_LOCATION");
        }
        if (writeLocationPermission != 0) {
            listPermission.add("android.permission.ACCESS_COARSE_LOCATION");
        }
        if (!listPermission.isEmpty()) {
            ActivityCompat.requestPermissions(this, listPermission.toArray(new String[listPermission.size()]),
                    2000);
            return false;
        }
        return true;
    }
    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {


        // All six are pre-filled as granted so that permissions left out of this request, because
        // they were held already, count as granted. The results then overwrite them; for example,
        // a request for only WRITE_CONTACTS that is denied still leaves storage granted, and home
        // opens.
        if (requestCode == 2000) {
            Map<String, Integer> perms = new HashMap();

            perms.put("android.permission.READ_EXTERNAL_STORAGE", PackageManager.
                    PERMISSION_GRANTED);
            perms.put("android.permission.WRITE_EXTERNAL_STORAGE", PackageManager.
                    PERMISSION_GRANTED);
            perms.put("android.permission.READ_CONTACTS", PackageManager
                    .PERMISSION_GRANTED);
            perms.put("android.permission.WRITE_CONTACTS", PackageManager
                    .PERMISSION_GRANTED);
            perms.put("android.permission.ACCESS_FINE_LOCATION", PackageManager
                    .PERMISSION_GRANTED);
            perms.put("android.permission.ACCESS_COARSE_LOCATION", PackageManager
                    .PERMISSION_GRANTED);

            // An empty result array means the request was cancelled, and nothing happens.
            if (grantResults.length > 0) {
                for (int i = 0; i < permissions.length; i++) {
                    perms.put(permissions[i], grantResults[i]);
                }
                // Only the two storage permissions decide whether home opens; contact or location
                // denials do not block it.
                if ((perms.get("android.permission.WRITE_EXTERNAL_STORAGE")
                        == PackageManager.PERMISSION_GRANTED) &&
                        (perms.get("android.permission.READ_EXTERNAL_STORAGE") == PackageManager.
                                PERMISSION_GRANTED)) {
                    openHome();
                } else {
                    // If any permission may still be explained, meaning it was denied but not
                    // permanently, a dialog is shown whose buttons share one listener; otherwise
                    // the user is pointed to settings.
                    if (ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.READ_EXTERNAL_STORAGE")
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission.WRITE_EXTERNAL_STORAGE")
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, "android" +
                            ".permission.READ_CONTACTS") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android" +
                                    ".permission.WRITE_CONTACTS")
                            || ActivityCompat.shouldShowRequestPermissionRationale(this, "android.permission" +
                            ".ACCESS_FINE_LOCATION") ||
                            ActivityCompat.shouldShowRequestPermissionRationale(this, "android" +
                                    ".permission.ACCESS_COARSE_LOCATION")) {

                        SplashExitDialogListener dialogListener = new SplashExitDialogListener(this);
                        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
                        alertDialog.setMessage("Permission required for this app");
                        alertDialog.setPositiveButton("OK", dialogListener);
                        alertDialog.setNegativeButton("Cancel", dialogListener);
                        alertDialog.create().show();
                    } else {

                        Toast.makeText(this, "Go to settings and enable " +
                                "permissions", Toast.LENGTH_SHORT).show();
                    }
                }
            }
        }
         // Code 4 is not requested in this class. When it is granted, the banner drawable is
         // inserted into MediaStore and its content Uri is shared along with the app text.
         if (requestCode == 4) {

            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("image/*");
                share.putExtra(Intent.EXTRA_TEXT, AppConstants.appName + " Created By :" + AppConstants.playStoreUrl);
                Bitmap icon = BitmapFactory.decodeResource(getResources(), R.drawable.banner);
                String path = MediaStore.Images.Media.insertImage(
                        getContentResolver(), icon, null, null);
                Uri imageUri = Uri.parse(path);
                share.putExtra(Intent.EXTRA_STREAM, imageUri);
                startActivity(Intent.createChooser(share, "Share Image using"));
            } else if (checkSelfPermission(Manifest.permission.
                    READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Re-requests read access with code 1, which this method does not handle.
                requestPermissions(new String[]{Manifest.permission.
                                READ_EXTERNAL_STORAGE}
                        , 1);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The previous interstitial is destroyed before it is replaced, so each resume loads a
        // fresh ad with SplashAdListener2.
        if (interstitialAd != null) {
            interstitialAd.destroy();
        }
        interstitialAd = new InterstitialAd(this, getResources().getString(R.string.fb_intrestrial2));
        interstitialAd.setAdListener(new SplashAdListener2(this));

        interstitialAd.loadAd();
    }

    public boolean isNetworkAvailable() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = cm.getActiveNetworkInfo();
        // A connecting network counts as available.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

        // The cached app list is reused for 6 hours, or while offline
        public final void checkTimeAndLoad() {
            // Both times go through the same second-precision pattern; a missing or unparsable
            // stored string throws, which gives 0 hours and the cache path.
            Calendar c = Calendar.getInstance();
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
            String current = dateFormat.format(c.getTime());

            String stored = prefs.getString("time_of_get_app_splash");

            try {
                Date geDate = dateFormat.parse(current);
                Date savedDate = dateFormat.parse(stored);

                elapsedMillis = geDate.getTime() - savedDate.getTime();
                // Example: saved 10:00:00 and now 16:30:00 on the same day gives 23,400,000 ms,
                // which is 6 hours, so an online device fetches.
                hoursSinceFetch = (int) ((elapsedMillis / (1000 * 60 * 60)));
            } catch (Exception e) {
                e.printStackTrace();
                hoursSinceFetch = 0;
            }

            // && binds before ||, so this reads as (0 ≤ hours < 6) or offline. A negative age,
            // from a saved time in the future, fetches when online.
            if (hoursSinceFetch >= 0 && hoursSinceFetch < 6 || !isNetworkAvailable()) {
                loadSplashJson();
            } else {
                fetchRemoteData();
            }
        }

    /**
     * Writes the current time in the pattern checkTimeAndLoad parses, which restarts the 6-hour
     * window.
     */
    public void saveFetchTime() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String current = dateFormat.format(c.getTime());

        prefs.putString("time_of_get_app_splash", current);

    }

}

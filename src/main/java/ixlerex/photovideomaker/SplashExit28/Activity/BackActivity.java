/*
 * Drives an exit screen that lists promoted apps in two grids and, on back press, shows a
 * non-cancelable dialog carrying a native ad. The app list comes from JSON cached in PrefsHelper
 * under "exit_json". checkExitTime uses the time stored under "time_of_get_app_EXIT" and the
 * network state to choose between rendering that cache through loadExitApps and starting a
 * background LoadBackExitJsonTask. Helper listener and task classes reach this activity's state
 * through the static accessors, and exitDataFetched limits refetching from loadExitApps.
 */
package ixlerex.photovideomaker.SplashExit28.Activity;

import android.annotation.TargetApi;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.info.AppConstants;
import app.splash.adapters.AppGridAdapter;
import app.splash.adapters.AppListAdapter;
import app.splash.model.AppItem;
import app.info.screens.BackAdListener;
import app.info.screens.BackContentAdListener;
import app.info.screens.BackInstallAdListener;
import app.info.screens.BackVideoCallbacks;
import app.info.screens.ExitConfirmClickListener;
import app.info.screens.ExitDismissClickListener;
import app.info.screens.LoadBackExitJsonTask;
import app.info.screens.PrimaryLinkClickListener;
import app.info.screens.SecondaryLinkClickListener;
import app.info.screens.SetBackAppsAdapterTask;
import app.info.screens.SetBackMoreAdapterTask;
import lib.splash.exit.util.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.VideoController;
import com.google.android.gms.ads.VideoOptions;
import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAd;
import com.google.android.gms.ads.formats.NativeAdOptions;
import com.google.android.gms.ads.formats.NativeAppInstallAd;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
import com.google.android.gms.ads.formats.NativeContentAd;
import com.google.android.gms.ads.formats.NativeContentAdView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import ixlerex.photovideomaker.R;
import ixlerex.photovideomaker.SplashExit28.View.ExpandableGridView;

public class BackActivity extends AppCompatActivity{
    /**
     * Filled by loadExitApps with at most the first 15 JSON entries and cleared before each
     * refill.
     */
    public ArrayList<AppItem> primaryApps = new ArrayList<>();
    /**
     * Receives JSON entries from index 15 onward. It stays empty when the array has 15 or fewer
     * entries.
     */
    public ArrayList<AppItem> secondaryApps = new ArrayList<>();
    public PrefsHelper prefs;
    public ExpandableGridView appGrid;
    public ExpandableGridView appGridSecond;
    public Dialog exitDialog;
    /**
     * While this is false, loadExitApps may start another fetch when the cache is empty or
     * malformed. It is set through setExitDataFetched.
     */
    public boolean exitDataFetched = false;
    /**
     * Whole hours between the stored exit time and now, computed in checkExitTime. It is 0 when
     * the stored time cannot be parsed.
     */
    public int hoursSinceExit;
    /**
     * Binds the install ad's asset views and fills them, then shows either the video MediaView or
     * a static image, never both. Price, store and rating views become INVISIBLE rather than GONE
     * when absent, so the layout keeps its shape. setNativeAd comes last, so the ad is registered
     * only after every asset view is set.
     */
    public final void populateAppInstallAdView(NativeAppInstallAd nativeAppInstallAd, NativeAppInstallAdView adView) {
        VideoController videoController = nativeAppInstallAd.getVideoController();
        videoController.setVideoLifecycleCallbacks(new BackVideoCallbacks(this));

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(nativeAppInstallAd.getHeadline());
        TextView bodyView = (TextView) adView.getBodyView();
        bodyView.setText(nativeAppInstallAd.getBody());
        Button callToActionView = (Button) adView.getCallToActionView();
        callToActionView.setText(nativeAppInstallAd.getCallToAction());
        ((ImageView) adView.getIconView()).setImageDrawable(nativeAppInstallAd.getIcon().getDrawable());

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        if (videoController.hasVideoContent()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            // Without video, the first image is shown, which requires the ad to supply at least
            // one image.
            mainImageView.setImageDrawable(nativeAppInstallAd.getImages().get(0).getDrawable());
        }

        if (nativeAppInstallAd.getPrice() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(nativeAppInstallAd.getPrice());
        }

        if (nativeAppInstallAd.getStore() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(nativeAppInstallAd.getStore());
        }

        if (nativeAppInstallAd.getStarRating() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(nativeAppInstallAd.getStarRating().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(nativeAppInstallAd);
    }
    /**
     * Binds and fills the content ad's views. The main image is set only when the ad has images,
     * and a missing logo hides the logo view while keeping its space.
     */
    public final void populateContentAdView(NativeContentAd nativeContentAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(nativeContentAd.getHeadline());
        TextView bodyView = (TextView) adView.getBodyView();
        bodyView.setText(nativeContentAd.getBody());
        TextView callToActionView = (TextView) adView.getCallToActionView();
        callToActionView.setText(nativeContentAd.getCallToAction());
        TextView advertiserView = (TextView) adView.getAdvertiserView();
        advertiserView.setText(nativeContentAd.getAdvertiser());
        List<NativeAd.Image> images = nativeContentAd.getImages();
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(images.get(0).getDrawable());
        }
        NativeAd.Image logoImage = nativeContentAd.getLogo();
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.getDrawable());
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(nativeContentAd);
    }
    @Override
    public void onBackPressed() {
        // Each back press builds a new dialog and a new ad request. The default back handling is
        // not called, so the activity stays open until a dialog button's listener acts.
        this.exitDialog = new Dialog( this, android.R.style.Theme_Translucent_NoTitleBar);
        this.exitDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.exitDialog.setContentView( R.layout.customdailog2 );
        // Not cancelable, so the dialog can only be left through its two buttons.
        this.exitDialog.setCancelable( false );
        this.exitDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        String adUnitId = getString(R.string.Ad_mob_native_advance);
        AdLoader.Builder loaderBuilder = new AdLoader.Builder(this, adUnitId);
        BackInstallAdListener installAdListener = new BackInstallAdListener(this);
        // Registering both an install listener and a content listener lets the single request be
        // served in either native ad format.
        loaderBuilder.forAppInstallAd(installAdListener);
        BackContentAdListener contentAdListener = new BackContentAdListener(this);
        loaderBuilder.forContentAd(contentAdListener);
        VideoOptions videoOptions = new VideoOptions.Builder().build();
        NativeAdOptions.Builder nativeAdOptionsBuilder = new NativeAdOptions.Builder();
        nativeAdOptionsBuilder.setVideoOptions(videoOptions);
        loaderBuilder.withNativeAdOptions(nativeAdOptionsBuilder.build());
        BackAdListener adListener = new BackAdListener(this);
        loaderBuilder.withAdListener(adListener);
        AdLoader adLoader = loaderBuilder.build();
        // Loading is asynchronous, and the dialog is shown below without waiting for the ad.
        adLoader.loadAd( new AdRequest.Builder().build() );
        ((Button) this.exitDialog.findViewById( R.id.btn_no )).setOnClickListener( new ExitConfirmClickListener( this ) );
        ((Button) this.exitDialog.findViewById( R.id.btn_yes )).setOnClickListener( new ExitDismissClickListener( this ) );
        this.exitDialog.show();
    }

    // Accessors used by the listener and task classes.
    public static PrefsHelper getPrefs(BackActivity activity) {
        return activity.prefs;
    }

    public static void showAppInstallAd(BackActivity activity, NativeAppInstallAd nativeAd, NativeAppInstallAdView adView) {
        activity.populateAppInstallAdView(nativeAd, adView);
    }

    public static void showContentAd(BackActivity activity, NativeContentAd nativeAd, NativeContentAdView adView) {
        activity.populateContentAdView(nativeAd, adView);
    }

    /**
     * Stores the flag and returns the same value, so a caller can set it inside an expression.
     */
    public static boolean setExitDataFetched(BackActivity activity, boolean fetched) {
        activity.exitDataFetched = fetched;
        return fetched;
    }

    public static void runExitTimeCheck(BackActivity activity) {
        activity.checkExitTime();
    }

    public static ArrayList getPrimaryApps(BackActivity activity) {
        return activity.primaryApps;
    }

    public static ArrayList getSecondaryApps(BackActivity activity) {
        return activity.secondaryApps;
    }

    public static void launchPlayStore(BackActivity activity) {
        activity.openPlayStore();
    }

    public static Dialog getExitDialog(BackActivity activity) {
        return activity.exitDialog;
    }

    @Override
    @TargetApi( Build.VERSION_CODES.JELLY_BEAN )
    public void onCreate(Bundle bundle) {
        super.onCreate( bundle );
        setContentView( R.layout.activity_back );
        getWindow().setFlags( WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN );
        // prefs must be assigned before checkExitTime runs, because that method reads the stored
        // exit time and the cached JSON from it.
        this.prefs = PrefsHelper.getInstance( this );
        this.appGrid = (ExpandableGridView) findViewById( R.id.gvAppList );
        this.appGrid.setExpanded( true );
        this.appGridSecond = (ExpandableGridView) findViewById( R.id.gvAppList1 );
        this.appGridSecond.setExpanded( true );
        checkExitTime();
    }

    public final void fetchExitData() {
        // Every call starts its own thread running LoadBackExitJsonTask with this activity, which
        // keeps the network work off the UI thread.
        new Thread(new LoadBackExitJsonTask( this)).start();
    }

    public boolean isNetworkAvailable() {
        // "connectivity" is the value of Context.CONNECTIVITY_SERVICE. A connection that is still
        // being established counts as available.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService( "connectivity" )).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void openPlayStore() {
        // Opens AppConstants.developerUrl with a generic VIEW intent. If no app can handle it, a
        // toast is shown instead of a crash.
        Uri parse = Uri.parse(AppConstants.developerUrl);
        Intent intent = new Intent("android.intent.action.VIEW", parse);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(this, "You don't have Google Play installed", Toast.LENGTH_LONG).show();
        }
    }

    public final void checkExitTime() {
        Calendar instance = Calendar.getInstance();
        // Same pattern as saveExitTime. The two must match, or every stored time fails to parse.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        // Formatting now and parsing it back drops the milliseconds, so both times are compared at
        // one-second precision.
        String format = simpleDateFormat.format(instance.getTime());
        String lastExitTime = this.prefs.getString("time_of_get_app_EXIT");
        try {
            // Integer division truncates. With a stored 10:15:00, a current time of 15:59:59 on
            // the same day gives 5 hours, and 16:15:00 gives 6. A stored string that does not
            // parse throws, and the catch sets 0.
            this.hoursSinceExit = (int) ((simpleDateFormat.parse(format).getTime() - simpleDateFormat.parse( lastExitTime ).getTime()) / DateUtils.HOUR_IN_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursSinceExit = 0;
        }
        // The cache is used when it is under 6 hours old or when offline. When online, a gap of 6
        // hours or more, or a negative gap from a stored time in the future, triggers a fetch. A
        // parse failure yields 0, so it also takes the cached path.
        if ((this.hoursSinceExit >= 0 && this.hoursSinceExit < 6) || !isNetworkAvailable()) {

            loadExitApps();
        } else {
            fetchExitData();
        }
    }

    /**
     * Records the current time as the reference point for checkExitTime's 6-hour window.
     */
    public void saveExitTime() {
        Calendar instance = Calendar.getInstance();
        String format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(instance.getTime());

        this.prefs.putString("time_of_get_app_EXIT", format);
    }

    public final void loadExitApps() {
        String exitJson = this.prefs.getString("exit_json");
        // TextUtils.isEmpty treats both null and an empty string as no cache, and either goes
        // straight to a fetch.
        if (!TextUtils.isEmpty(exitJson)) {
            try {
                JSONArray jsonArray = new JSONObject(exitJson).getJSONArray("data");
                // An empty "data" array renders nothing and triggers a refetch only while
                // exitDataFetched is false.
                if (jsonArray.length() > 0) {

                    // Cleared first so repeated loads replace the lists rather than append to
                    // them. If a later entry lacks a key, getString throws, and the lists keep
                    // only the entries read so far.
                    this.primaryApps.clear();
                    this.secondaryApps.clear();
                    // Split example: 20 entries give 15 primary (indexes 0–14) and 5 secondary
                    // (indexes 15–19). 10 entries give 10 primary and 0 secondary.
                    for (int index = 0; index < 15 && index < jsonArray.length(); index++) {
                        JSONObject item = jsonArray.getJSONObject(index);
                        String appName = item.getString("application_name");
                        String appLink = item.getString("application_link");
                        String icon = item.getString("icon");
                        // The icon field is a file name appended to a fixed image base URL.
                        this.primaryApps.add( new AppItem( "http://catalog.example/store/images/" + icon, appName, appLink ) );

                    }
                    for (int index = 15; index < jsonArray.length(); index++) {
                        JSONObject item = jsonArray.getJSONObject(index);
                        String appName = item.getString("application_name");
                        String appLink = item.getString("application_link");
                        String icon = item.getString("icon");
                        System.out.println("photo_name -" + appName);
                        System.out.println("photo_link -" + appLink);
                        System.out.println("photo_icon -" + icon);
                        this.secondaryApps.add( new AppItem( "http://catalog.example/store/images/" + icon, appName, appLink ) );
                    }
                    // Adapters are installed through runOnUiThread so the grids are updated on the
                    // UI thread. When the caller is already on that thread, the task runs
                    // immediately.
                    AppListAdapter appListAdapter = new AppListAdapter( this, this.primaryApps );
                    runOnUiThread( new SetBackAppsAdapterTask( this, appListAdapter ) );
                    AppGridAdapter appGridAdapter = new AppGridAdapter( this, this.secondaryApps );
                    runOnUiThread( new SetBackMoreAdapterTask( this, appGridAdapter ) );
                } else if (!this.exitDataFetched) {

                    fetchExitData();
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                // Malformed JSON triggers a refetch only while exitDataFetched is false.
                if (!this.exitDataFetched) {
                    fetchExitData();
                }
            }
        } else {

            fetchExitData();
        }
        // Click listeners are attached on every path, even when no data was rendered and a fetch
        // is pending.
        this.appGrid.setOnItemClickListener( new PrimaryLinkClickListener( this ) );
        this.appGridSecond.setOnItemClickListener( new SecondaryLinkClickListener( this ) );

    }
}

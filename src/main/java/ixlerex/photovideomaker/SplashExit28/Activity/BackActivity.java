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
import android.os.RemoteException;
import android.text.TextUtils;
import android.text.format.DateUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import app.info.AppConstants;
import app.splash.adapters.AppGridAdapter;
import app.splash.adapters.AppListAdapter;
import app.splash.model.AppItem;
import app.info.screens.BackAdCloseListener;
import app.info.screens.BackAdListener;
import app.info.screens.BackContentAdListener;
import app.info.screens.BackInstallAdListener;
import app.info.screens.ExitConfirmClickListener;
import app.info.screens.ExitDismissClickListener;
import app.info.screens.LoadBackExitJsonTask;
import app.info.screens.PrimaryLinkClickListener;
import app.info.screens.SecondaryLinkClickListener;
import app.info.screens.SetBackAppsAdapterTask;
import app.info.screens.SetBackMoreAdapterTask;
import lib.splash.exit.util.PrefsHelper;

import androidx.appcompat.app.AppCompatActivity;
import b.q.Q;

import c.e.b.a.a.b.f;
import c.e.b.a.a.b.g;
import c.e.b.a.a.d_2;
import c.e.b.a.a.k;
import c.e.b.a.e.a.DY;
import c.e.b.a.e.a.F;
import c.e.b.a.e.a.J;
import c.e.b.a.e.a.Ng;
import c.e.b.a.e.a._X;
import c.e.b.a.e.a.i;
import c.e.b.a.e.a.r;
import c.e.b.a.e.a.ua;
import c.e.b.a.e.a.ud;
import c.e.b.a.e.a.wY;
import c.e.b.a.e.a.xa;

import com.google.android.gms.ads.formats.MediaView;
import com.google.android.gms.ads.formats.NativeAppInstallAdView;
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
    public ArrayList<AppItem> primaryApps = new ArrayList<>();
    public ArrayList<AppItem> secondaryApps = new ArrayList<>();
    public PrefsHelper prefs;
    public ExpandableGridView appGrid;
    public ExpandableGridView appGridSecond;
    public Dialog exitDialog;
    public boolean exitDataFetched = false;
    public int hoursSinceExit;
    public final void populateAppInstallAdView(f unifiedNativeAd, NativeAppInstallAdView adView) {
        k vc = unifiedNativeAd.f();
        vc.a(new BackAdCloseListener(this));

        adView.setHeadlineView(adView.findViewById(R.id.appinstall_headline));
        adView.setBodyView(adView.findViewById(R.id.appinstall_body));
        adView.setCallToActionView(adView.findViewById(R.id.appinstall_call_to_action));
        adView.setIconView(adView.findViewById(R.id.appinstall_app_icon));
        adView.setPriceView(adView.findViewById(R.id.appinstall_price));
        adView.setStarRatingView(adView.findViewById(R.id.appinstall_stars));
        adView.setStoreView(adView.findViewById(R.id.appinstall_store));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.b());
        TextView bodyView = (TextView) adView.getBodyView();
        F installAd = (F) unifiedNativeAd;
        String callToAction = null;
        String body;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            body = installAd.a.o();
        } catch (RemoteException e) {
            Ng.c("", e);
            body = null;
        }
        bodyView.setText(body);
        Button callToActionView = (Button) adView.getCallToActionView();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            callToAction = installAd.a.m();
        } catch (RemoteException e) {
            Ng.c("", e);
        }
        callToActionView.setText(callToAction);
        ((ImageView) adView.getIconView()).setImageDrawable(installAd.c_4.b);

        MediaView mediaView = (MediaView) adView.findViewById(R.id.appinstall_media);
        ImageView mainImageView = (ImageView) adView.findViewById(R.id.appinstall_image);
        if (vc.a()) {
            adView.setMediaView(mediaView);
            mainImageView.setVisibility(View.GONE);
        } else {
            adView.setImageView(mainImageView);
            mediaView.setVisibility(View.GONE);

            mainImageView.setImageDrawable(((r) installAd.b.get(0)).b);
        }

        if (unifiedNativeAd.c() == null) {
            adView.getPriceView().setVisibility(View.INVISIBLE);
        } else {
            adView.getPriceView().setVisibility(View.VISIBLE);
            ((TextView) adView.getPriceView()).setText(unifiedNativeAd.c());
        }

        if (unifiedNativeAd.e() == null) {
            adView.getStoreView().setVisibility(View.INVISIBLE);
        } else {
            adView.getStoreView().setVisibility(View.VISIBLE);
            ((TextView) adView.getStoreView()).setText(unifiedNativeAd.e());
        }

        if (unifiedNativeAd.d() == null) {
            adView.getStarRatingView().setVisibility(View.INVISIBLE);
        } else {
            ((RatingBar) adView.getStarRatingView())
                    .setRating(unifiedNativeAd.d().floatValue());
            adView.getStarRatingView().setVisibility(View.VISIBLE);
        }

        adView.setNativeAd(unifiedNativeAd);
    }
    public final void populateContentAdView(g unifiedNativeAd, NativeContentAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.contentad_headline));
        adView.setImageView(adView.findViewById(R.id.contentad_image));
        adView.setBodyView(adView.findViewById(R.id.contentad_body));
        adView.setCallToActionView(adView.findViewById(R.id.contentad_call_to_action));
        adView.setLogoView(adView.findViewById(R.id.contentad_logo));
        adView.setAdvertiserView(adView.findViewById(R.id.contentad_advertiser));
        ((TextView) adView.getHeadlineView()).setText(unifiedNativeAd.b());
        TextView bodyView = (TextView) adView.getBodyView();
        J contentAd = (J) unifiedNativeAd;
        String advertiser = null;
        String body;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            body = contentAd.a.o();
        } catch (RemoteException e) {
            Ng.c("", e);
            body = null;
        }
        bodyView.setText(body);
        TextView callToActionView = (TextView) adView.getCallToActionView();
        String callToAction;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            callToAction = contentAd.a.m();
        } catch (RemoteException e) {
            Ng.c("", e);
            callToAction = null;
        }
        callToActionView.setText(callToAction);
        TextView advertiserView = (TextView) adView.getAdvertiserView();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            advertiser = contentAd.a.w();
        } catch (RemoteException e) {
            Ng.c("", e);
        }
        advertiserView.setText(advertiser);
        List<c.e.b.a.a.b.b_2.b_3> images = contentAd.b;
        if (images.size() > 0) {
            ((ImageView) adView.getImageView()).setImageDrawable(((r) images.get(0)).b);
        }
        r logoImage = contentAd.c_4;
        if (logoImage == null) {
            adView.getLogoView().setVisibility(View.INVISIBLE);
        } else {
            ((ImageView) adView.getLogoView()).setImageDrawable(logoImage.b);
            adView.getLogoView().setVisibility(View.VISIBLE);
        }
        adView.setNativeAd(unifiedNativeAd);
    }
    @Override
    public void onBackPressed() {
        this.exitDialog = new Dialog( this, android.R.style.Theme_Translucent_NoTitleBar);
        this.exitDialog.requestWindowFeature( Window.FEATURE_NO_TITLE );
        this.exitDialog.setContentView( R.layout.customdailog2 );
        this.exitDialog.setCancelable( false );
        this.exitDialog.getWindow().setBackgroundDrawable( new ColorDrawable( Color.TRANSPARENT ) );
        String adUnitId = getString(R.string.Ad_mob_native_advance);
        Q.a((Object) this, (Object) "context cannot be null");
        DY loaderBuilder = wY.a.c_4.a(this, adUnitId, new ud());
        BackInstallAdListener installAdListener = new BackInstallAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new ua(installAdListener));
        } catch (RemoteException e) {
            Ng.d("Failed to add app install ad listener", e);
        }
        BackContentAdListener contentAdListener = new BackContentAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new xa(contentAdListener));
        } catch (RemoteException e) {
            Ng.d("Failed to add content ad listener", e);
        }
        c.e.b.a.a.l.a_2 videoOptionsBuilder = new c.e.b.a.a.l.a_2();
        c.e.b.a.a.l videoOptions = new c.e.b.a.a.l(videoOptionsBuilder, null);
        c.e.b.a.a.b.c_2.a_2 nativeAdOptionsBuilder = new c.e.b.a.a.b.c_2.a_2();
        nativeAdOptionsBuilder.a(videoOptions);
        c.e.b.a.a.b.c_2 nativeAdOptions = nativeAdOptionsBuilder.a();
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new i(nativeAdOptions));
        } catch (RemoteException e) {
            Ng.d("Failed to specify native ad options", e);
        }
        BackAdListener adListener = new BackAdListener(this);
        try {
            if (false) {
                throw (RemoteException) null;
            }
            loaderBuilder.a(new _X(adListener));
        } catch (RemoteException e) {
            Ng.d("Failed to set AdListener.", e);
        }
        c.e.b.a.a.c_2 adLoader;
        try {
            if (false) {
                throw (RemoteException) null;
            }
            adLoader = new c.e.b.a.a.c_2(this, loaderBuilder.la());
        } catch (RemoteException e) {
            Ng.c("Failed to build AdLoader.", e);
            adLoader = null;
        }
        adLoader.a( new d_2.a_2().a() );
        ((Button) this.exitDialog.findViewById( R.id.btn_no )).setOnClickListener( new ExitConfirmClickListener( this ) );
        ((Button) this.exitDialog.findViewById( R.id.btn_yes )).setOnClickListener( new ExitDismissClickListener( this ) );
        this.exitDialog.show();
    }

    // Accessors used by the listener and task classes.
    public static PrefsHelper getPrefs(BackActivity activity) {
        return activity.prefs;
    }

    public static void showAppInstallAd(BackActivity activity, f nativeAd, NativeAppInstallAdView adView) {
        activity.populateAppInstallAdView(nativeAd, adView);
    }

    public static void showContentAd(BackActivity activity, g nativeAd, NativeContentAdView adView) {
        activity.populateContentAdView(nativeAd, adView);
    }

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
        getWindow().setFlags( 1024, 1024 );
        this.prefs = PrefsHelper.getInstance( this );
        this.appGrid = (ExpandableGridView) findViewById( R.id.gvAppList );
        this.appGrid.setExpanded( true );
        this.appGridSecond = (ExpandableGridView) findViewById( R.id.gvAppList1 );
        this.appGridSecond.setExpanded( true );
        checkExitTime();
    }

    public final void fetchExitData() {
        new Thread(new LoadBackExitJsonTask( this)).start();
    }

    public boolean isNetworkAvailable() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) getSystemService( "connectivity" )).getActiveNetworkInfo();
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
    }

    public final void openPlayStore() {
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
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss");
        String format = simpleDateFormat.format(instance.getTime());
        String lastExitTime = this.prefs.getString("time_of_get_app_EXIT");
        try {
            this.hoursSinceExit = (int) ((simpleDateFormat.parse(format).getTime() - simpleDateFormat.parse( lastExitTime ).getTime()) / DateUtils.HOUR_IN_MILLIS);
        } catch (Exception e) {
            e.printStackTrace();
            this.hoursSinceExit = 0;
        }
        if ((this.hoursSinceExit >= 0 && this.hoursSinceExit < 6) || !isNetworkAvailable()) {

            loadExitApps();
        } else {
            fetchExitData();
        }
    }

    public void saveExitTime() {
        Calendar instance = Calendar.getInstance();
        String format = new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(instance.getTime());

        this.prefs.putString("time_of_get_app_EXIT", format);
    }

    public final void loadExitApps() {
        String exitJson = this.prefs.getString("exit_json");
        if (!TextUtils.isEmpty(exitJson)) {
            try {
                JSONArray jsonArray = new JSONObject(exitJson).getJSONArray("data");
                if (jsonArray.length() > 0) {

                    this.primaryApps.clear();
                    this.secondaryApps.clear();
                    for (int index = 0; index < 15 && index < jsonArray.length(); index++) {
                        JSONObject item = jsonArray.getJSONObject(index);
                        String appName = item.getString("application_name");
                        String appLink = item.getString("application_link");
                        String icon = item.getString("icon");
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
                    AppListAdapter appListAdapter = new AppListAdapter( this, this.primaryApps );
                    runOnUiThread( new SetBackAppsAdapterTask( this, appListAdapter ) );
                    AppGridAdapter appGridAdapter = new AppGridAdapter( this, this.secondaryApps );
                    runOnUiThread( new SetBackMoreAdapterTask( this, appGridAdapter ) );
                } else if (!this.exitDataFetched) {

                    fetchExitData();
                }
            } catch (JSONException jsonException) {
                jsonException.printStackTrace();
                if (!this.exitDataFetched) {
                    fetchExitData();
                }
            }
        } else {

            fetchExitData();
        }
        this.appGrid.setOnItemClickListener( new PrimaryLinkClickListener( this ) );
        this.appGridSecond.setOnItemClickListener( new SecondaryLinkClickListener( this ) );

    }
}

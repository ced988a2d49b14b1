/*
 * Robolectric tests that launch the splash, second-splash, back and web screens against a local
 * HTTP backend, then check the grids, stored prefs and intents those screens produce. Fetches and
 * registrations finish off the main thread. So await polls a condition while idling the main
 * looper, and settle waits a fixed half second where nothing should change. Expected grid contents
 * come from the same catalog.json the backend serves, and the prefs keys splash1_json and
 * time_of_get_app_splash hold the cached list and its fetch time. Connectivity is toggled through
 * the shadow ConnectivityManager.
 */
package ixlerex.photovideomaker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.TextView;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.info.AppConstants;
import app.info.net.JsonHttpClient;
import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashScreen;
import ixlerex.photovideomaker.SplashExit28.WebActivity;
import lib.splash.exit.util.PrefsHelper;

@RunWith(RobolectricTestRunner.class)
public class SplashListsTest extends BackendTestBase {

    /**
     * Checks up to 250 times, 20 ms apart, which is about 5 s, and idles the main looper each
     * round so callbacks posted from worker threads run. A condition that is already true returns
     * at once without idling; one still false after the loop fails the test with the message.
     */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 250 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue("background work did not finish in 5 s", done.getAsBoolean());
    }

    /**
     * Used where no condition signals completion, such as an empty grid or a count that must stay
     * unchanged.
     */
    static void settle() throws InterruptedException {
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Re-reads the file on every call; entry i of the data array is expected at grid position i.
     */
    static JSONArray catalogue() throws Exception {
        return new JSONObject(catalogueText()).getJSONArray("data");
    }

    /**
     * This is the exact served text, so comparing it with splash1_json shows the response was
     * stored unchanged; the path is relative to the working directory.
     */
    static String catalogueText() throws Exception {
        return new String(Files.readAllBytes(Paths.get("stubs/backend/catalog.json")), "UTF-8");
    }

    static String link(int i) throws Exception {
        return catalogue().getJSONObject(i).getString("application_link");
    }

    /**
     * Builds each row afresh through the adapter, with no recycled view, and reads its txtname
     * label; a grid with no adapter yields an empty list, which the failure test relies on.
     */
    static List<String> names(AdapterView<?> grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
            TextView name = grid.getAdapter().getView(i, null, grid).findViewById(R.id.txtname);
            names.add(name.getText().toString());
        }
        return names;
    }

    /**
     * Passes the position as both position and row id, with a freshly built view for that row.
     */
    static void tap(AdapterView<?> grid, int position) {
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
    }

    /**
     * Each call removes one intent from the queue, so a second call that returns null proves only
     * one activity was started.
     */
    static Intent next(Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static void assertView(Intent intent, String url) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
    }

    /**
     * The long constant keeps the product in long arithmetic; for example, hoursAgo(7) formats now
     * minus 25,200,000 ms.
     */
    static String hoursAgo(int hours) {
        return new SimpleDateFormat("dd-MM-yyyy HH:mm:ss").format(new Date(System.currentTimeMillis() - hours * 3600_000L));
    }

    /**
     * A connected Wi-Fi NetworkInfo marks the device online; a null active network stands for
     * offline.
     */
    static void setOnline(boolean online) {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        shadowOf(cm).setActiveNetworkInfo(online ? ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, true) : null);
    }

    static PrefsHelper prefs() {
        return PrefsHelper.getInstance(RuntimeEnvironment.getApplication());
    }

    /** A fresh cached list: no fetch thread outlives the test. */
    static void cacheCatalogue() throws Exception {
        prefs().putString("splash1_json", catalogueText());
        prefs().putString("time_of_get_app_splash", hoursAgo(0));
    }

    @Test
    public void launchRegistersOnceAndOpensSecondSplashAfterFiveSeconds() throws Exception {
        SplashScreen screen = Robolectric.buildActivity(SplashScreen.class).setup().get();
        await(() -> backend.registrations().size() == 1);
        assertEquals("Photo Video Maker|ixlerex.photovideomaker", backend.registrations().get(0));

        // Six seconds of looper time passes the five-second delay; the null second intent shows
        // the ad failure, which the ad stubs always report, did not start the screen again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(SplashActivity2.class.getName(), next(screen).getComponent().getClassName());
        assertNull("opened twice (timer and ad failure)", next(screen));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void registrationWaitsForANetworkAndIsSentOnlyOnce() throws Exception {
        // The offline launch must send nothing, the next online launch must send one registration,
        // and the third launch must not repeat it.
        setOnline(false);
        Robolectric.buildActivity(SplashScreen.class).setup();
        setOnline(true);

        Robolectric.buildActivity(SplashScreen.class).setup();
        await(() -> backend.registrations().size() == 1);
        Robolectric.buildActivity(SplashScreen.class).setup();
        // settle, not await, because the check is that the count stays at one.
        settle();
        assertEquals(1, backend.registrations().size());
    }

    @Test
    public void secondSplashFetchesListStoresItAndOpensTappedApp() throws Exception {
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        AdapterView<?> grid = splash.findViewById(R.id.mainmore);
        await(() -> grid.getAdapter() != null);

        assertEquals(catalogue().length(), names(grid).size());
        assertEquals(catalogue().getJSONObject(0).getString("application_name"), names(grid).get(0));
        assertEquals(catalogueText(), prefs().getString("splash1_json"));
        assertFalse(prefs().getString("time_of_get_app_splash").isEmpty());

        // Position 2 must open the third catalogue entry's application_link as a VIEW intent.
        tap(grid, 2);
        assertView(next(splash), link(2));
    }

    @Test
    public void listIsCachedForSixHoursOrWhileOffline() throws Exception {
        String first = catalogue().getJSONObject(0).getString("application_name");
        // Renaming the first entry marks the cached copy, so the first grid row shows whether the
        // cache or a fresh fetch filled it.
        String cached = catalogueText().replace(first, "Cached Collage");
        prefs().putString("splash1_json", cached);

        // Five hours old: within the window, so the cache is shown and left in place.
        prefs().putString("time_of_get_app_splash", hoursAgo(5));
        SplashActivity2 fresh = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        settle();
        assertEquals("Cached Collage", names(fresh.findViewById(R.id.mainmore)).get(0));
        assertEquals(cached, prefs().getString("splash1_json"));

        // Seven hours old but offline: the stale cache is still shown.
        prefs().putString("time_of_get_app_splash", hoursAgo(7));
        setOnline(false);
        SplashActivity2 offline = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        settle();
        assertEquals("Cached Collage", names(offline.findViewById(R.id.mainmore)).get(0));

        // Seven hours old and online: a fetch replaces both the grid and the stored list.
        setOnline(true);
        SplashActivity2 stale = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        AdapterView<?> grid = stale.findViewById(R.id.mainmore);
        await(() -> grid.getAdapter() != null);
        assertEquals(first, names(grid).get(0));
        assertEquals(catalogueText(), prefs().getString("splash1_json"));
    }

    @Test
    public void secondSplashButtonsOpenPrivacyPageLinksAndFirstSplash() throws Exception {
        AppConstants.blogUrl = "https://privacy.test/policy";
        cacheCatalogue();
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();

        splash.findViewById(R.id.privacy).performClick();
        WebActivity web = Robolectric.buildActivity(WebActivity.class, next(splash)).setup().get();
        WebView webView = web.findViewById(R.id.wvPrivacyPolicy);
        assertEquals("https://privacy.test/policy", shadowOf(webView).getLastLoadedUrl());
        // The client keeps https pages in the WebView (false) and hands mailto links out as a VIEW
        // intent (true).
        assertFalse(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "https://privacy.test/terms"));
        assertTrue(shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:a@privacy.test"));
        assertView(next(web), "mailto:a@privacy.test");

        splash.findViewById(R.id.iv_moreapps).performClick();
        assertView(next(splash), AppConstants.developerUrl);
        splash.findViewById(R.id.iv_rate).performClick();
        assertView(next(splash), AppConstants.playStoreUrl);
        splash.findViewById(R.id.iv_start).performClick();
        Intent start = next(splash);
        assertEquals(SplashActivity.class.getName(), start.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, start).setup();
    }

    @Test
    public void linksWithoutAnAppShowToastInsteadOfCrashing() throws Exception {
        // Makes startActivity throw when no activity resolves the intent, so each link below must
        // be caught and turned into the toast.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        AdapterView<?> grid = splash.findViewById(R.id.mainmore);
        await(() -> grid.getAdapter() != null);

        splash.findViewById(R.id.iv_moreapps).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        // Reset between clicks so each assertion reads only the toast of that click.
        ShadowToast.reset();
        splash.findViewById(R.id.iv_rate).performClick();
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        tap(grid, 0);
        assertEquals("You don't have Google Play installed", ShadowToast.getTextOfLatestToast());

        WebView page = Robolectric.buildActivity(WebActivity.class).setup().get().findViewById(R.id.wvPrivacyPolicy);
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "mailto:a@privacy.test"));
    }

    @Test
    public void fetchFailureLeavesScreensUsableWithEmptyGrids() throws Exception {
        // Each request path now starts with missing/, which matches no route, so the backend
        // answers 404.
        JsonHttpClient.baseUrl = backend.baseUrl() + "missing/";
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        settle();
        assertTrue(names(back.findViewById(R.id.gvAppList)).isEmpty());
        back.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());

        // With the server stopped the connection itself fails, a different error path from the 404
        // above.
        backend.stop();
        SplashActivity2 splash = Robolectric.buildActivity(SplashActivity2.class).setup().get();
        settle();
        assertTrue(names(splash.findViewById(R.id.mainmore)).isEmpty());
        // A failed fetch must leave the cached list empty.
        assertTrue(prefs().getString("splash1_json").isEmpty());
        splash.findViewById(R.id.iv_start).performClick();
        assertEquals(SplashActivity.class.getName(), next(splash).getComponent().getClassName());
    }
}

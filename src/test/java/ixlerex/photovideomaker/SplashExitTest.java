/*
 * Covers the first splash and the exit screen against the test server. The splash loads the app
 * list into a grid, takes its links from the served catalogue, asks for permissions on start, and
 * handles back. The exit screen splits the list over two grids, caches the catalogue under
 * exit_json and confirms closing in a dialog. Permission answers are fed through answer, which
 * replays what the system returns. Shared helpers such as next, tap, await and prefs come from
 * SplashListsTest.
 */
package ixlerex.photovideomaker;

import static ixlerex.photovideomaker.SplashListsTest.assertView;
import static ixlerex.photovideomaker.SplashListsTest.cacheCatalogue;
import static ixlerex.photovideomaker.SplashListsTest.await;
import static ixlerex.photovideomaker.SplashListsTest.catalogue;
import static ixlerex.photovideomaker.SplashListsTest.catalogueText;
import static ixlerex.photovideomaker.SplashListsTest.link;
import static ixlerex.photovideomaker.SplashListsTest.names;
import static ixlerex.photovideomaker.SplashListsTest.next;
import static ixlerex.photovideomaker.SplashListsTest.prefs;
import static ixlerex.photovideomaker.SplashListsTest.setOnline;
import static ixlerex.photovideomaker.SplashListsTest.settle;
import static ixlerex.photovideomaker.SplashListsTest.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.time.Duration;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity.PermissionsRequest;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.info.AppConstants;
import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity;
import ixlerex.photovideomaker.activity.HomeActivity;

@RunWith(RobolectricTestRunner.class)
public class SplashExitTest extends BackendTestBase {

    static final String STORAGE_READ = "android.permission.READ_EXTERNAL_STORAGE";
    /**
     * answer pairs results with these names by position, so the order here fixes which result each
     * permission gets.
     */
    static final String[] ASKED = {STORAGE_READ, "android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_CONTACTS",
            "android.permission.WRITE_CONTACTS", "android.permission.ACCESS_FINE_LOCATION",
            "android.permission.ACCESS_COARSE_LOCATION"};

    /**
     * Searches depth-first for a TextView whose text equals the given text exactly.
     */
    static boolean shows(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (shows(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns only after the more-apps grid has its adapter, so the catalogue has been loaded and
     * applied.
     */
    static SplashActivity loadedSplash() throws Exception {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        AdapterView<?> grid = splash.findViewById(R.id.gvMoreApps);
        await(() -> grid.getAdapter() != null);
        return splash;
    }

    /** Takes the next permission request the activity started and answers it as the system does. */
    static void answer(SplashActivity splash, int... results) {
        Intent request = next(splash);
        assertEquals(PackageManager.ACTION_REQUEST_PERMISSIONS, request.getAction());
        // Results use the platform's values: 0 means granted and -1 means denied. receiveResult
        // routes the intent to the activity's permission callback.
        Intent result = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, shadowOf(splash).getLastRequestedPermission().requestedPermissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, results);
        shadowOf(splash).receiveResult(request, Activity.RESULT_OK, result);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void firstSplashShowsListOverridesLinksAndStartsHomeOnceStorageIsGranted() throws Exception {
        SplashActivity splash = loadedSplash();
        AdapterView<?> grid = splash.findViewById(R.id.gvMoreApps);
        JSONObject served = new JSONObject(catalogueText());
        // Item 4 of the grid carries the name of the catalogue's fifth entry, and the served links
        // replace the app's developer and privacy URLs.
        assertEquals(catalogue().getJSONObject(4).getString("application_name"), names(grid).get(4));
        assertEquals(served.getString("ac_link"), AppConstants.developerUrl);
        assertEquals(served.getString("privacy_link"), AppConstants.blogUrl);

        tap(grid, 4);
        assertView(next(splash), link(4));

        splash.findViewById(R.id.start).performClick();
        PermissionsRequest request = shadowOf(splash).getLastRequestedPermission();
        assertArrayEquals(ASKED, request.requestedPermissions);
        // Only the two storage permissions are granted here, and that is enough for Home to start.
        answer(splash, 0, 0, -1, -1, -1, -1);
        assertEquals(HomeActivity.class.getName(), next(splash).getComponent().getClassName());
    }

    @Test
    public void refusedStorageShowsRationaleDialogOrSettingsToast() throws Exception {
        cacheCatalogue();
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        splash.findViewById(R.id.start).performClick();
        // With a rationale due for storage read, a denial shows the explaining dialog instead of
        // the settings toast.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE_READ, true);
        answer(splash, -1, -1, 0, 0, 0, 0);

        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Permission required for this app",
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The positive button starts a new permission request, which the next answer takes.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(STORAGE_READ, false);
        // Write storage is still denied but no rationale is due, so the settings toast appears and
        // Home does not start.
        answer(splash, 0, -1, 0, 0, 0, 0);
        assertEquals("Go to settings and enable permissions", ShadowToast.getTextOfLatestToast());
        assertNull(next(splash));
    }

    @Test
    public void backOnFirstSplashWithListOpensExitScreen() throws Exception {
        SplashActivity splash = loadedSplash();
        // With the list loaded, back opens the exit screen and finishes the splash.
        splash.onBackPressed();
        Intent exit = next(splash);
        assertEquals(BackActivity.class.getName(), exit.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backWithoutListNeedsSecondPressWithinTwoSeconds() throws Exception {
        // With the server stopped the list never loads, so back uses the double-press rule.
        backend.stop();
        SplashActivity online = Robolectric.buildActivity(SplashActivity.class).setup().get();
        settle();
        online.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shows(online.getWindow().getDecorView(), "click BACK again to exit"));
        assertFalse(online.isFinishing());
        // Waiting 2100 ms lets the first press's 2 s window lapse, so the next press counts as a
        // first press again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        online.onBackPressed();
        assertFalse("the first press expired after 2 s", online.isFinishing());
        // 1500 ms after that press is inside the window, so the second press finishes the activity
        // without starting another.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        online.onBackPressed();
        assertTrue(online.isFinishing());
        assertNull(next(online));

        setOnline(false);
        SplashActivity offline = Robolectric.buildActivity(SplashActivity.class).setup().get();
        offline.onBackPressed();
        // The same rule applies when setOnline(false) is in effect: a press after 2100 ms starts
        // over, and an immediate one finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        offline.onBackPressed();
        assertFalse(offline.isFinishing());
        offline.onBackPressed();
        assertTrue(offline.isFinishing());
    }

    @Test
    public void exitScreenSplitsListOpensLinksAndClosesFromDialog() throws Exception {
        BackActivity back = Robolectric.buildActivity(BackActivity.class).setup().get();
        AdapterView<?> primary = back.findViewById(R.id.gvAppList);
        AdapterView<?> secondary = back.findViewById(R.id.gvAppList1);
        await(() -> primary.getAdapter() != null && secondary.getAdapter() != null);
        // The first 15 entries go to the primary grid and the rest to the secondary one.
        assertEquals(15, names(primary).size());
        assertEquals(catalogue().length() - 15, names(secondary).size());
        assertEquals(catalogue().getJSONObject(15).getString("application_name"), names(secondary).get(0));
        // The exit screen stores the served catalogue text unchanged under exit_json.
        assertEquals(catalogueText(), prefs().getString("exit_json"));

        tap(primary, 14);
        assertView(next(back), link(14));
        // Secondary index 0 is catalogue entry 15, so indexes carry on across the two grids.
        tap(secondary, 0);
        assertView(next(back), link(15));

        back.onBackPressed();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The "no" button opens the developer URL and finishes the screen.
        dialog.findViewById(R.id.btn_no).performClick();
        assertView(next(back), AppConstants.developerUrl);
        assertTrue(back.isFinishing());

        // A cached exit_json with a renamed first app shows that the cache fills the grid when the
        // screen is built.
        prefs().putString("exit_json", catalogueText().replace(names(primary).get(0), "Cached Collage"));
        BackActivity cached = Robolectric.buildActivity(BackActivity.class).setup().get();
        assertEquals("Cached Collage", names(cached.findViewById(R.id.gvAppList)).get(0));
        cached.onBackPressed();
        // The "yes" button finishes the screen without starting any activity.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_yes).performClick();
        assertTrue(cached.isFinishing());
        assertNull(next(cached));

        // A list of only two entries fills the primary grid with two items.
        JSONObject shortList = new JSONObject(catalogueText()).put("data", new JSONArray().put(catalogue().get(0)).put(catalogue().get(1)));
        prefs().putString("exit_json", shortList.toString());
        BackActivity few = Robolectric.buildActivity(BackActivity.class).setup().get();
        assertEquals(2, names(few.findViewById(R.id.gvAppList)).size());
    }
}

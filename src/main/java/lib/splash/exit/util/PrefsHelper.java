/*
 * Thin wrapper over the app-private "splash_exit_prefs" preferences for reading and writing
 * strings.
 */
package lib.splash.exit.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PrefsHelper {

    public final SharedPreferences prefs;

    public PrefsHelper(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences("splash_exit_prefs", Context.MODE_PRIVATE);
    }

    /**
     * Builds a new wrapper on each call rather than caching one.
     */
    public static PrefsHelper getInstance(Context context) {
        return new PrefsHelper(context);
    }

    public String getString(String key) {
        // A missing key reads as an empty string, never null.
        return prefs.getString(key, "");
    }

    public void putString(String key, String value) {
        // apply() writes asynchronously, so a failed disk write is not reported to the caller.
        prefs.edit().putString(key, value).apply();
    }
}

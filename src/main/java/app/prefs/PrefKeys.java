/*
 * Exposes one public static, non-final string for use as a key.
 */
package app.prefs;

public class PrefKeys {


    public static String lastOpenPageKey = "PREF_LAST_OPSEN_PAGE";


}

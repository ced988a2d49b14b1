/*
 * Static values used across the app: an app name, several link strings, and a numeric app code
 * that the splash and exit loaders append to their request paths. None are final, so any code can
 * reassign them.
 */
package app.info;

public class AppConstants {

    //General Application Constants
    public static String appName = "Photo Video Maker";

    public static String playStoreUrl =
        "https://play.google.com/store/apps/details?id=com.example.slideshowapp&hl=en";

    public static String developerUrl =
        "https://play.google.com/store/apps/developer?id=Example+Developer";

    public static String blogUrl = "https://devblog.example/";

    public static String gcmUrl =
        "http://backend.example/service/storeGCM/example_studio";

    public static int appCode = 1294;
}

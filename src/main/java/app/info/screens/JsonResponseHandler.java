/*
 * Handles the result of the splash JSON request started by SplashJsonLoader. On a response it
 * marks the activity's data as fetched, stores the raw body, records the fetch time and reloads
 * the more-apps list. Failures do nothing.
 */
package app.info.screens;

import app.info.net.JsonHttpClient.JsonResponseListener;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class JsonResponseHandler implements JsonResponseListener {
    public final SplashJsonLoader loader;

    public JsonResponseHandler(SplashJsonLoader splashDataFetchWorker) {
        this.loader = splashDataFetchWorker;
    }

    @Override
    public void onResponse(int i, String str) {
        SplashActivity2.setDataFetched(this.loader.activity, true);
        System.out.println("Response-" + str);
        System.out.println("Code-" + i);
        // The body is stored before reloadMoreApps is called, so the stored value is already
        // current when the reload runs.
        this.loader.activity.prefs.putString("splash1_json", str);
        this.loader.activity.saveFetchTime();
        SplashActivity2.reloadMoreApps(this.loader.activity);
    }

    @Override
    public void onFailure(int i, String str) {
    }
}

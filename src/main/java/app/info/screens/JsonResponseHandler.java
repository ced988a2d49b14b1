package app.info.screens;

import app.info.network.JsonHttpClient.JsonResponseListener;
import ixlerex.photovideomaker.SplashExit28.Activity.SplashActivity2;

public class JsonResponseHandler implements JsonResponseListener {
    public final SplashJsonLoader loader;

    public JsonResponseHandler(SplashJsonLoader splashDataFetchWorker) {
        this.loader = splashDataFetchWorker;
    }

    @Override
    public void onJsonResponse(int i, String str) {
        SplashActivity2.setFallbackTried(this.loader.activity, true);
        System.out.println("Response-" + str);
        System.out.println("Code-" + i);
        this.loader.activity.prefsHelper.putString("splash1_json", str);
        this.loader.activity.saveFetchTime();
        SplashActivity2.runTimeCheck(this.loader.activity);
    }

    @Override
    public void onJsonError(int i, String str) {
    }
}

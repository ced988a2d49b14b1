/*
 * Ad listener for the back screen whose constructor and load-failure callback both do nothing.
 */
package app.info.screens;

import com.google.android.gms.ads.AdListener;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackAdListener extends AdListener {

    public BackAdListener(BackActivity activity) {
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
    }
}

package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackAdListener extends c.e.b.a.a.b_2 {

    public BackAdListener(BackActivity activity) {
    }

    @Override
    public void a(int errorCode) {
    }
}

package app.info.screens;

import ixlerex.photovideomaker.SplashExit28.Activity.BackActivity;

public class BackAdCloseListener extends c.e.b.a.a.k.a_2 {

    public BackAdCloseListener(BackActivity activity) {
    }

    @Override
    public void a() {
    }
}

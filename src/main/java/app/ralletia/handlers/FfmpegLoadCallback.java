package app.ralletia.handlers;

import android.util.Log;

import c.d.a.a.h;
import ixlerex.photovideomaker.ralletia.AddMusicActivity;

public class LoadLibraryTask extends h {


    public LoadLibraryTask(AddMusicActivity addMusicActivity) {
    }

    @Override
    public void b() {

        Log.e("Fail to Load Libarary", "sdsf");
    }

    @Override
    public void c() {

        Log.e("Sucess to Load Libarary", "sdsf");
    }
}

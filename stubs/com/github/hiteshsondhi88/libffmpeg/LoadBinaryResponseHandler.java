// Stand-in for the FFmpeg Android wrapper's load-binary callbacks.
package com.github.hiteshsondhi88.libffmpeg;

public abstract class LoadBinaryResponseHandler {

    public void onSuccess() {
    }

    public void onFailure() {
    }
}

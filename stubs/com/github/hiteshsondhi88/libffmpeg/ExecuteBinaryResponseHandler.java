// Stand-in for the FFmpeg Android wrapper's execute callbacks.
package com.github.hiteshsondhi88.libffmpeg;

public abstract class ExecuteBinaryResponseHandler {

    public void onStart() {
    }

    public void onProgress(String message) {
    }

    public void onSuccess(String message) {
    }

    public void onFailure(String message) {
    }

    public void onFinish() {
    }
}

// Stand-in for the FFmpeg Android wrapper: runs the system ffmpeg found on the PATH.
package com.github.hiteshsondhi88.libffmpeg;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegCommandAlreadyRunningException;
import com.github.hiteshsondhi88.libffmpeg.exceptions.FFmpegNotSupportedException;

public class FFmpeg {

    public static FFmpeg instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    /**
     * The context is ignored here.
     */
    public static synchronized FFmpeg getInstance(Context context) {
        if (instance == null) {
            instance = new FFmpeg();
        }
        return instance;
    }

    /**
     * Reports inside this call and never throws; the real wrapper copies its bundled binary on a
     * background task and throws on an unsupported CPU.
     */
    public void loadBinary(LoadBinaryResponseHandler callback) throws FFmpegNotSupportedException {
        if (findFfmpeg() != null) {
            callback.onSuccess();
        } else {
            callback.onFailure();
        }
    }

    public void execute(String[] args, ExecuteBinaryResponseHandler callback) throws FFmpegCommandAlreadyRunningException {
        synchronized (this) {
            if (running) {
                throw new FFmpegCommandAlreadyRunningException("FFmpeg command is already running");
            }
            running = true;
        }
        handler.post(callback::onStart);
        new Thread(() -> run(args, callback)).start();
    }

    public void run(String[] args, ExecuteBinaryResponseHandler callback) {
        StringBuilder output = new StringBuilder();
        boolean success = false;
        try {
            File ffmpeg = findFfmpeg();
            if (ffmpeg == null) {
                throw new IOException("ffmpeg not found on the PATH");
            }
            List<String> command = new ArrayList<>();
            command.add(ffmpeg.getPath());
            command.addAll(Arrays.asList(args));
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            process.getOutputStream().close();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    output.append(line).append('\n');
                    String progress = line;
                    handler.post(() -> callback.onProgress(progress));
                }
            }
            success = process.waitFor() == 0;
        } catch (Exception e) {
            output.append(e).append('\n');
        }
        String result = output.toString();
        boolean ok = success;
        handler.post(() -> {
            if (ok) {
                callback.onSuccess(result);
            } else {
                callback.onFailure(result);
            }
            callback.onFinish();
        });
        synchronized (this) {
            running = false;
        }
    }

    public static File findFfmpeg() {
        String path = System.getenv("PATH");
        if (path == null) {
            return null;
        }
        for (String dir : path.split(File.pathSeparator)) {
            File file = new File(dir, "ffmpeg");
            if (file.isFile() && file.canExecute()) {
                return file;
            }
        }
        return null;
    }
}

// Stand-in for the FFmpeg Android wrapper: runs the system ffmpeg found on the PATH.
package c.d.a.a;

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

public class d_2 {

    public static d_2 instance;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean running;

    public static synchronized d_2 a(Context context) {
        if (instance == null) {
            instance = new d_2();
        }
        return instance;
    }

    public void a(h callback) throws c.d.a.a.a.b_2 {
        if (findFfmpeg() != null) {
            callback.c();
        } else {
            callback.b();
        }
    }

    public void a(String[] args, c_2 callback) throws c.d.a.a.a.a_2 {
        synchronized (this) {
            if (running) {
                throw new c.d.a.a.a.a_2("FFmpeg command is already running");
            }
            running = true;
        }
        handler.post(callback::onStart);
        new Thread(() -> run(args, callback)).start();
    }

    public void run(String[] args, c_2 callback) {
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
                    handler.post(() -> callback.b(progress));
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
                callback.c(result);
            } else {
                callback.a(result);
            }
            callback.a();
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

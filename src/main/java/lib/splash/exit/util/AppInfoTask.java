/*
 * Background task that POSTs the given app name, its first parameter, and this app's package name
 * as a URL-encoded form to AppConstants.gcmUrl. The response code is read only to finish the
 * exchange and is otherwise ignored. I/O failures are logged and swallowed, and the task returns
 * nothing.
 */
package lib.splash.exit.util;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.info.AppConstants;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

public class AppInfoTask extends AsyncTask<String, Void, Void> {

    public final Context context;

    public AppInfoTask(Context context) {
        this.context = context;
    }

    @Override
    public Void doInBackground(String... params) {
        HttpURLConnection connection = null;
        try {
            // params[0] must be present; with no arguments this throws before any connection is
            // opened.
            String body = "app_name=" + URLEncoder.encode(params[0], "UTF-8")
                    + "&package_name=" + URLEncoder.encode(context.getPackageName(), "UTF-8");
            byte[] bytes = body.getBytes("UTF-8");
            connection = (HttpURLConnection) new URL(AppConstants.gcmUrl).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Fixed-length mode sends the exact byte count of the UTF-8 body as the
            // Content-Length.
            connection.setFixedLengthStreamingMode(bytes.length);
            OutputStream out = connection.getOutputStream();
            out.write(bytes);
            out.close();
            // Reading the response code makes the request complete before the connection is
            // disconnected.
            connection.getResponseCode();
        } catch (IOException e) {
            Log.e("AppInfoTask", "Registration failed", e);
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
        return null;
    }
}

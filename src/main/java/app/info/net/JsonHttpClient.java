/*
 * Blocking HTTP helper that joins a host, or the shared baseUrl when the host is null or empty,
 * with a path and sends an empty POST or a GET. A 2xx response goes to onResponse with the body
 * read as UTF-8. Other codes go to onFailure with the error body, or with the status message when
 * that body is empty. I/O errors arrive as onFailure with code 0, and the connection is
 * disconnected in every case.
 */
package app.info.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class JsonHttpClient {

    /**
     * Static and mutable, so changing it affects every later request made without a host.
     */
    public static String baseUrl = "http://backend.example/service/";

    public static void request(String host, String path, boolean post, JsonResponseListener listener) {
        String url = (host == null || host.isEmpty() ? baseUrl : host) + path;
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                // A zero fixed length with the stream closed at once sends a POST with an empty
                // body.
                connection.setFixedLengthStreamingMode(0);
                connection.getOutputStream().close();
            } else {
                connection.setRequestMethod("GET");
            }
            int code = connection.getResponseCode();
            if (code >= 200 && code < 300) {
                listener.onResponse(code, readAll(connection.getInputStream()));
            } else {
                InputStream error = connection.getErrorStream();
                // getErrorStream can return null when there is no error body, so this falls back
                // to an empty string.
                String body = error != null ? readAll(error) : "";
                listener.onFailure(code, body.isEmpty() ? connection.getResponseMessage() : body);
            }
        } catch (IOException e) {
            listener.onFailure(0, e.getMessage());
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    /**
     * Reads the stream to its end in 4 KB chunks and decodes it as UTF-8; the stream is closed
     * even when reading fails.
     */
    public static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return out.toString("UTF-8");
        } finally {
            in.close();
        }
    }

    public interface JsonResponseListener {
        void onResponse(int statusCode, String body);

        void onFailure(int statusCode, String error);
    }
}

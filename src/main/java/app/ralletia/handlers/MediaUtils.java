/*
 * Static helpers for the video and music screens. They copy bundled binaries into the app's data
 * directory and mark ffmpeg executable, format millisecond durations, resolve a content URI to a
 * file path, cut a substring between two markers, and list MP4 files in a folder on external
 * storage. The only shared state is folderName, which VideoListAdapter and DeleteClickListener use
 * to find and title saved videos.
 */
package app.ralletia.handlers;

import android.content.Context;
import android.content.CursorLoader;
import android.database.Cursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

public class MediaUtils {

    /**
     * Names the folder under the external storage root that listVideos scans and that
     * VideoListAdapter strips from row titles.
     */
    public static String folderName = "Photovideowithmusic";

    /**
     * Copies the given stream to a file for each name under the app data path, then runs chmod 750
     * on the ffmpeg file. An IO failure on one name is printed, and the loop moves on to the next
     * name.
     */
    public static void installBinaries(String[] fileNames, InputStream mediaInputStream) {

        for (String fileName: fileNames) {
            try {
                String destinationPath = "/data/data/ixlerex.photovideomaker/" + fileName;
                BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(new File(destinationPath)));
                byte[] buf = new byte[1024];

                int len;
                // read returns -1 at end of stream, which ends the loop.
                while ((len = mediaInputStream.read(buf)) >= 0) {
                    outputStream.write(buf, 0, len);
                }

                outputStream.flush();
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        try {
            Process process = new ProcessBuilder("/system/bin/chmod", "750",
                    "/data/data/ixlerex.photovideomaker/ffmpeg").start();

            try {
                // Waiting for chmod makes sure the permission change has finished before the
                // process is destroyed and the method returns.
                process.waitFor();
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            process.destroy();
        } catch (IOException ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Splits milliseconds into hours, minutes and seconds. For example, 3725000 gives 1 h, 2 min,
     * 5 s and the text 1:02:05. Under an hour the hour part is left out, so 65000 gives 01:05.
     */
    public static String formatDuration(long duration) {
        int hours = (int) (duration / (1000 * 60 * 60));
        int minutes = (int) (duration % (1000 * 60 * 60)) / (1000 * 60);
        int seconds = (int) ((duration % (1000 * 60 * 60)) % (1000 * 60) / 1000);
        String timeString = "";

        if (hours > 0) {
            timeString = hours + ":";
        }

        if (minutes < 10) {
            timeString += "0";
        }

        timeString += minutes + ":";

        if (seconds < 10) {
            timeString += "0";
        }

        timeString += seconds;
        return timeString;
    }

    /**
     * Queries the URI for the DATA column and returns the value in the first row. It returns null
     * when the query gives no cursor, the column is absent or there are no rows. loadInBackground
     * runs synchronously on the calling thread.
     */
    public static String getPathFromUri(Context context, Uri uri) {
        CursorLoader loader = new CursorLoader(context, uri, new String[] { MediaStore.MediaColumns.DATA }, null, null, null);
        Cursor cursor = loader.loadInBackground();
        if (cursor == null) {
            return null;
        }
        int columnIndex = cursor.getColumnIndex(MediaStore.MediaColumns.DATA);
        String path = columnIndex >= 0 && cursor.moveToFirst() ? cursor.getString(columnIndex) : null;
        cursor.close();
        return path;
    }

    /**
     * Returns the text after the first open marker and before the next close marker. For example,
     * a/Photovideowithmusic/clip.mp4 with markers Photovideowithmusic/ and .mp4 gives clip. It
     * returns null if any argument is null or either marker is missing.
     */
    public static String substringBetween(String str, String open, String close) {
        if (str == null || open == null || close == null) {
            return null;
        }

        int start = str.indexOf(open);
        if (start != -1) {
            int end = str.indexOf(close, start + open.length());
            if (end != -1) {
                return str.substring(start + open.length(), end);
            }
        }

        return null;
    }

    public static void logException(IOException e) {

        e.printStackTrace();
    }

    /**
     * Creates the named folder directly under the external storage root when it is absent; mkdir
     * creates only the last level.
     */
    public static boolean createFolder(String folderName) {
        File sdCard = Environment.getExternalStorageDirectory();
        File dir = new File(sdCard, "/" + folderName);

        if (!dir.exists()) {
            dir.mkdir();
        } else {
            System.out.println("Can't create folder");
        }

        return false;
    }

    /**
     * Collects files in the named folder whose names contain .mp4 and whose size exceeds 1024
     * bytes. A missing folder makes listFiles return null, so the result is an empty list, never
     * null.
     */
    public static ArrayList<String> listVideos(String folderName) {
        ArrayList<String> list = new ArrayList<>();
        File root = new File(Environment.getExternalStorageDirectory(), "/" + folderName);
        File[] fileList = root.listFiles();

        if (fileList != null && fileList.length > 0) {
            for (int i = 0; i < fileList.length; i++) {
                if (fileList[i].isFile()) {
                    System.out.println("File " + fileList[i].getName());

                    if (fileList[i].getName().contains(".mp4") &&
                            new File(fileList[i].getPath().toString()).length() > 1024) {
                        list.add(fileList[i].getPath());
                    }
                } else if (fileList[i].isDirectory()) {
                    System.out.println("Directory " + fileList[i].getName());
                }
            }

            // Reverses the order that listFiles returned, and that order is not guaranteed to be
            // sorted.
            Collections.reverse(list);
        }

        return list;
    }
}

/*
 * Holds a media path together with start and end times that default to zero.
 */
package app.ralletia.handlers;

public class MediaItem {
    public String path;
    public int startTime = 0;
    public int endTime = 0;

    public String getPath() {
        return path;
    }
}

/*
 * Holds one listed app's icon URL, title and store link; the constructor takes them as icon,
 * title, store.
 */
package app.splash.model;

public class AppItem {
    public String iconUrl;
    public String storeUrl;
    public String title;

    public AppItem(String iconUrl, String title, String storeUrl) {
        this.title = title;
        this.storeUrl = storeUrl;
        this.iconUrl = iconUrl;
    }
}

/*
 * Mutable holder pairing a text value with an enabled flag, both set by the constructor.
 */
package app.prefs;

public class PageRecord {

    public String text;
    public boolean enabled;

    public PageRecord(String text, boolean enabled) {
        super();
        this.text = text;
        this.enabled = enabled;
    }
}

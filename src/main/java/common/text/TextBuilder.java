/*
 * Static string helpers: wrap a string in a StringBuilder, or join any values by their
 * String.valueOf text.
 */
package common.text;

public class TextBuilder {

    public static StringBuilder build(String s) {
        return new StringBuilder(s);
    }

    public static String concat(Object... parts) {
        StringBuilder builder = new StringBuilder();
        for (Object part : parts) {
            // A null part is appended as "null" rather than throwing.
            builder.append(String.valueOf(part));
        }
        return builder.toString();
    }
}

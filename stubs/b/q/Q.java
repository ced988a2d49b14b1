// Stand-in for the Google Mobile Ads null check (obfuscated name).
package b.q;

public class Q {

    public static void a(Object value, Object message) {
        if (value == null) {
            throw new NullPointerException(String.valueOf(message));
        }
    }
}

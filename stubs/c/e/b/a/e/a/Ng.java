// Stand-in for Google Mobile Ads' internal logger (obfuscated name).
package c.e.b.a.e.a;

import android.util.Log;

public class Ng {

    public static void c(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }

    public static void d(String message, Throwable throwable) {
        Log.w("Ads", message, throwable);
    }
}

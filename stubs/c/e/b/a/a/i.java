// Stand-in for Google Mobile Ads' InterstitialAd (obfuscated name); never fills.
package c.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class i {

    public final Loader a = new Loader();
    public b_2 listener;

    public i(Context context) {
    }

    public void a(String adUnitId) {
    }

    public void a(b_2 listener) {
        this.listener = listener;
    }

    public boolean a() {
        return false;
    }

    public class Loader {

        public void a(d_2.a_2 request) {
            new Handler(Looper.getMainLooper()).post(() -> {
                if (listener != null) {
                    listener.a(3);
                }
            });
        }

        public void c() {
        }
    }
}

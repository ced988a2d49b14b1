// Stand-in for Google Mobile Ads' AdLoader (obfuscated name); never fills.
package c.e.b.a.a;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import c.e.b.a.e.a._X;

public class c_2 {

    public final _X listener;

    public c_2(Context context, _X listener) {
        this.listener = listener;
    }

    public void a(d_2 request) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) {
                listener.listener.a(3);
            }
        });
    }
}

// Stand-in for Google Mobile Ads' client factory (obfuscated name): hands out AdLoader builders.
package c.e.b.a.e.a;

import android.content.Context;

public class wY {

    public static final wY a = new wY();

    public final Builders c_4 = new Builders();

    public static class Builders {

        public DY a(Context context, String adUnitId, ud adapterCreator) {
            return new DY();
        }
    }
}

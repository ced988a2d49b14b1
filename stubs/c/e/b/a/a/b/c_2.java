// Stand-in for Google Mobile Ads' NativeAdOptions (obfuscated name); the stand-in never delivers an ad to apply them to.
package c.e.b.a.a.b;

import c.e.b.a.a.l;

public class c_2 {

    public static class a_2 {

        public void a(l videoOptions) {
        }

        public c_2 a() {
            return new c_2();
        }
    }
}

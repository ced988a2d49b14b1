// Stand-in for Google Mobile Ads' NativeContentAd (obfuscated name); the stand-in never delivers one.
package c.e.b.a.a.b;

public abstract class g {

    public abstract CharSequence b();

    public interface a_2 {
        void a(g ad);
    }
}

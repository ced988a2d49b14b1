// Stand-in for Google Mobile Ads' NativeAppInstallAd (obfuscated name); the stand-in never delivers one.
package c.e.b.a.a.b;

import c.e.b.a.a.k;

public abstract class f {

    public abstract CharSequence b();

    public abstract CharSequence c();

    public abstract Double d();

    public abstract CharSequence e();

    public abstract k f();

    public interface a_2 {
        void a(f ad);
    }
}

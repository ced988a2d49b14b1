// Stand-in for Google Mobile Ads' AdListener wrapper (obfuscated name).
package c.e.b.a.e.a;

import c.e.b.a.a.b_2;

public class _X {

    public final b_2 listener;

    public _X(b_2 listener) {
        this.listener = listener;
    }
}

// Stand-in for Google Mobile Ads' content ad listener wrapper (obfuscated name).
package c.e.b.a.e.a;

import c.e.b.a.a.b.g;

public class xa {

    public final g.a_2 listener;

    public xa(g.a_2 listener) {
        this.listener = listener;
    }
}

// Stand-in for Google Mobile Ads' native ad options wrapper (obfuscated name).
package c.e.b.a.e.a;

import c.e.b.a.a.b.c_2;

public class i {

    public final c_2 options;

    public i(c_2 options) {
        this.options = options;
    }
}

// Stand-in for Google Mobile Ads' app-install ad listener wrapper (obfuscated name).
package c.e.b.a.e.a;

import c.e.b.a.a.b.f;

public class ua {

    public final f.a_2 listener;

    public ua(f.a_2 listener) {
        this.listener = listener;
    }
}

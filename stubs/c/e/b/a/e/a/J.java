// Stand-in for Google Mobile Ads' internal NativeContentAd (obfuscated name); the stand-in never delivers one.
package c.e.b.a.e.a;

import java.util.List;

import c.e.b.a.a.b.b_2;
import c.e.b.a.a.b.g;

public abstract class J extends g {

    public Assets a;
    public List<b_2.b_3> b;
    public r c_4;

    public interface Assets {
        String o();

        String m();

        String w();
    }
}

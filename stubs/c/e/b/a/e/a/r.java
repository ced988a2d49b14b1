// Stand-in for Google Mobile Ads' native ad image (obfuscated name).
package c.e.b.a.e.a;

import android.graphics.drawable.Drawable;

import c.e.b.a.a.b.b_2;

public class r extends b_2.b_3 {

    public Drawable b;
}

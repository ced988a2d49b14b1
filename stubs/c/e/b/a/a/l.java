// Stand-in for Google Mobile Ads' VideoOptions (obfuscated name); the app sets no option.
package c.e.b.a.a;

public class l {

    public l(a_2 builder, Object unused) {
    }

    public static class a_2 {
    }
}

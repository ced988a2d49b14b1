// Stand-in for Google Mobile Ads' NativeAd (obfuscated name), holder of the image type.
package c.e.b.a.a.b;

public abstract class b_2 {

    public abstract static class b_3 {
    }
}

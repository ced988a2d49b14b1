// Stand-in for Google Mobile Ads' AdRequest (obfuscated name); its data is the builder it was built from.
package c.e.b.a.a;

public class d_2 {

    public final a_2 a;

    public d_2(a_2 builder) {
        this.a = builder;
    }

    public static class a_2 {

        public d_2 a() {
            return new d_2(this);
        }
    }
}

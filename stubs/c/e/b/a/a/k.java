// Stand-in for Google Mobile Ads' VideoController (obfuscated name); the stand-in never delivers an ad that has one.
package c.e.b.a.a;

public abstract class k {

    public abstract boolean a();

    public abstract void a(a_2 callbacks);

    public abstract static class a_2 {

        public void a() {
        }
    }
}

// Stand-in for Google Mobile Ads' AdListener (obfuscated name).
package c.e.b.a.a;

public abstract class b_2 {

    public void a() {
    }

    public void a(int errorCode) {
    }

    public void c() {
    }

    public void d() {
    }

    public void e() {
    }
}

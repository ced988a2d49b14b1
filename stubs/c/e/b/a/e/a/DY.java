// Stand-in for Google Mobile Ads' AdLoader builder (obfuscated name); keeps only the AdListener, as no ad is ever delivered.
package c.e.b.a.e.a;

public class DY {

    public _X listener;

    public void a(ua installAdListener) {
    }

    public void a(xa contentAdListener) {
    }

    public void a(i options) {
    }

    public void a(_X listener) {
        this.listener = listener;
    }

    public _X la() {
        return listener;
    }
}

// Stand-in for the FFmpeg Android wrapper's load-binary callbacks.
package c.d.a.a;

public abstract class h {

    public void c() {
    }

    public void b() {
    }
}

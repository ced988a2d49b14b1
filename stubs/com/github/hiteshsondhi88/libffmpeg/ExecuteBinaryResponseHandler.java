// Stand-in for the FFmpeg Android wrapper's execute callbacks.
package c.d.a.a;

public abstract class c_2 {

    public void onStart() {
    }

    public void b(String message) {
    }

    public void c(String message) {
    }

    public void a(String message) {
    }

    public void a() {
    }
}

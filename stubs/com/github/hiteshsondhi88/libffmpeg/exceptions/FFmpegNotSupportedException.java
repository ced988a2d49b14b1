// Stand-in for the FFmpeg Android wrapper's "FFmpeg not supported" exception.
package c.d.a.a.a;

public class b_2 extends Exception {

    public b_2(String message) {
        super(message);
    }
}

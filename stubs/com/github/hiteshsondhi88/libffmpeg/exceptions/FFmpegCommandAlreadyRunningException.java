// Stand-in for the FFmpeg Android wrapper's "FFmpeg command already running" exception.
package c.d.a.a.a;

public class a_2 extends Exception {

    public a_2(String message) {
        super(message);
    }
}

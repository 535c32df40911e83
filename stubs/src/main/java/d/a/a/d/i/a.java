// Stand-in for EZFilter's BitmapOutput (minified d.a.a.d.i.a): plain stand-in, not a renderer. A capture queued on a
// pipeline; the next render hands it the current frame through its callback F.
package d.a.a.d.i;

import app.effect.capture.BitmapReadyListener;

public class a extends d.a.a.d.b_2 {

    /**
     * True when q by r is the asked size; otherwise the pipeline's size is used.
     */
    public boolean s;
    public int q;
    public int r;

    /**
     * Set when the size changed.
     */
    public boolean u;

    /**
     * Rotation, in quarter turns.
     */
    public int g;

    /**
     * Told the captured frame.
     */
    public BitmapReadyListener F;

    /**
     * Removes every target.
     */
    public void s() {
        synchronized (targets) {
            targets.clear();
        }
    }
}

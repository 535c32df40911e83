// Stand-in for EZFilter's BitmapOutput (cn.ezandroid.ezfilter.core.output.BitmapOutput): plain stand-in, not a
// renderer. A capture queued on a pipeline; the next render hands it the current frame through its callback F.
package cn.ezandroid.ezfilter.core.output;

import cn.ezandroid.ezfilter.core.FBORender;

import app.effect.capture.BitmapReadyListener;

public class BitmapOutput extends FBORender {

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

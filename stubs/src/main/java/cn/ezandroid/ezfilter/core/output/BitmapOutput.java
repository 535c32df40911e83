// Stand-in for EZFilter's BitmapOutput (cn.ezandroid.ezfilter.core.output.BitmapOutput): plain stand-in, not a
// renderer. A capture queued on a pipeline; the next render hands it the current frame through its callback.
package cn.ezandroid.ezfilter.core.output;

import cn.ezandroid.ezfilter.core.FBORender;

import app.effect.capture.BitmapReadyListener;

public class BitmapOutput extends FBORender {

    /**
     * True when width by height is the asked size; otherwise the pipeline's size is used.
     */
    public boolean customSizeSet;
    public int width;
    public int height;

    /**
     * Set when the size changed.
     */
    public boolean sizeChanged;

    /**
     * Rotation, in quarter turns.
     */
    public int currentRotation;

    /**
     * Told the captured frame.
     */
    public BitmapReadyListener callback;

    /**
     * Removes every target.
     */
    public void clearTargets() {
        synchronized (targets) {
            targets.clear();
        }
    }
}

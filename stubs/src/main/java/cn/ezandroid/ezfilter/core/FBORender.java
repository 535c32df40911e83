// Stand-in for EZFilter's FBORender (cn.ezandroid.ezfilter.core.FBORender): plain stand-in, not a renderer. A render
// node that hands its output to its targets; inputs and filters are such nodes.
package cn.ezandroid.ezfilter.core;

import android.graphics.Bitmap;
import android.graphics.Color;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class FBORender extends GLRender {

    /**
     * The nodes this one renders into, in the order they were added.
     */
    public final List<GLRender> targets = new ArrayList<>();

    /**
     * The pipeline this node renders in, set when the pipeline takes the node.
     */
    RenderPipeline pipeline;

    /**
     * Adds a target; a node of a pipeline asks it for a frame, so the new target gets one.
     */
    public void addTarget(GLRender target) {
        synchronized (targets) {
            targets.add(target);
        }
        if (pipeline != null) {
            pipeline.refresh();
        }
    }

    /**
     * Called before each frame is drawn through this node.
     */
    protected void onBindUniforms() {
    }

    /**
     * The frame this node holds now, width by height. Without a source it is a black frame; inputs hand on
     * their source's frame.
     */
    protected Bitmap frame(int width, int height) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLACK);
        return bitmap;
    }

    /**
     * Writes what this node records into out: here its current frame, JPEG-encoded.
     */
    protected void record(OutputStream out, int width, int height) throws IOException {
        frame(width, height).compress(Bitmap.CompressFormat.JPEG, 90, out);
    }
}

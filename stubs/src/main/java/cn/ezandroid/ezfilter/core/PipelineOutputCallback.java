// Stand-in for the callback EZFilter's RenderPipeline.output(callback) builds (anonymous in EZFilter): plain
// stand-in. It takes the capture off the pipeline, then hands the captured frame to the listener.
package cn.ezandroid.ezfilter.core;

import android.graphics.Bitmap;

import cn.ezandroid.ezfilter.core.output.BitmapOutput;

import app.effect.capture.BitmapReadyListener;

public class PipelineOutputCallback implements BitmapReadyListener {

    public final RenderPipeline pipeline;
    public final BitmapReadyListener listener;
    public final FBORender render;
    public final BitmapOutput output;

    public PipelineOutputCallback(RenderPipeline pipeline, BitmapReadyListener listener, FBORender render,
            BitmapOutput output) {
        this.pipeline = pipeline;
        this.listener = listener;
        this.render = render;
        this.output = output;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        synchronized (pipeline) {
            synchronized (pipeline.bitmapOutputs) {
                synchronized (render.targets) {
                    render.targets.remove(output);
                }
                pipeline.bitmapOutputs.remove(output);
            }
        }
        listener.onBitmapReady(bitmap);
    }
}

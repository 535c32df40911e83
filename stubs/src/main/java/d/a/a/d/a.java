// Stand-in for the callback EZFilter's RenderPipeline.output(callback) builds (minified d.a.a.d.a): plain stand-in.
// It takes the capture off the pipeline, then hands the captured frame to the listener.
package d.a.a.d;

import android.graphics.Bitmap;

import app.effect.capture.BitmapReadyListener;

public class a implements BitmapReadyListener {

    public final f_2 pipeline;
    public final BitmapReadyListener listener;
    public final b_2 render;
    public final d.a.a.d.i.a output;

    public a(f_2 pipeline, BitmapReadyListener listener, b_2 render, d.a.a.d.i.a output) {
        this.pipeline = pipeline;
        this.listener = listener;
        this.render = render;
        this.output = output;
    }

    @Override
    public void onBitmapReady(Bitmap bitmap) {
        synchronized (pipeline) {
            synchronized (pipeline.g) {
                synchronized (render.targets) {
                    render.targets.remove(output);
                }
                pipeline.g.remove(output);
            }
        }
        listener.onBitmapReady(bitmap);
    }
}

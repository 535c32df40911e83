// Stand-in for EZFilter's RenderPipeline (cn.ezandroid.ezfilter.core.RenderPipeline): plain stand-in, not a renderer.
// It keeps the start point, the filter chain in order, the end points and the pending captures. A render, asked for
// with refresh() and run on the main Looper, binds each filter's uniforms in chain order and hands each pending capture
// the start point's current frame at the capture's size.
package cn.ezandroid.ezfilter.core;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;

import cn.ezandroid.ezfilter.core.output.BitmapOutput;

import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.effect.VideoEffect;

public class RenderPipeline {

    /**
     * Width and height of the rendered frame.
     */
    public int b;
    public int c;

    /**
     * The start point: the video input or the camera input.
     */
    public FBORender d;

    /**
     * The filter chain, in render order.
     */
    public final List<FBORender> e = new ArrayList<>();

    /**
     * The end points; holds the recorder when an output path was set.
     */
    public final List<GLRender> f = new ArrayList<>();

    /**
     * Captures waiting for a frame; also the lock guarding them.
     */
    public final List<BitmapOutput> g = new ArrayList<>();

    private final Handler renderHandler = new Handler(Looper.getMainLooper());

    public RenderPipeline(FBORender start, int width, int height) {
        this.d = start;
        this.b = width;
        this.c = height;
        start.pipeline = this;
    }

    /**
     * Appends a filter to the chain unless it is already there.
     */
    public void addEffect(VideoEffect effect) {
        addEffect(e.size(), effect);
    }

    /**
     * Inserts a filter at index unless it is already in the chain; an index past the end appends. A null filter
     * is no render and is not taken.
     */
    public synchronized void addEffect(int index, VideoEffect effect) {
        if (effect == null || e.contains(effect)) {
            return;
        }
        e.add(Math.min(index, e.size()), effect);
        ((FBORender) effect).pipeline = this;
    }

    public synchronized void removeEffect(VideoEffect effect) {
        e.remove(effect);
    }

    public synchronized void resetEffects() {
        e.clear();
    }

    /**
     * Asks for a new frame to be rendered.
     */
    public void refresh() {
        renderHandler.post(this::render);
    }

    /**
     * Writes what the start point records (its source, or its frames) into out.
     */
    public void record(OutputStream out) throws IOException {
        d.record(out, b, c);
    }

    private void render() {
        List<FBORender> chain;
        List<BitmapOutput> captures;
        synchronized (this) {
            chain = new ArrayList<>(e);
            synchronized (g) {
                captures = new ArrayList<>(g);
            }
        }
        for (FBORender filter : chain) {
            filter.onBindUniforms();
        }
        if (captures.isEmpty()) {
            return;
        }
        Bitmap frame = d.frame(b, c);
        for (BitmapOutput capture : captures) {
            int width = capture.s ? capture.q : b;
            int height = capture.s ? capture.r : c;
            if (capture.F != null) {
                capture.F.onBitmapReady(Bitmap.createScaledBitmap(frame, width, height, true));
            }
        }
    }
}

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
    public int width;
    public int height;

    /**
     * The start point: the video input or the camera input.
     */
    public FBORender startPointRender;

    /**
     * The filter chain, in render order.
     */
    public final List<FBORender> filterRenders = new ArrayList<>();

    /**
     * The end points; holds the recorder when an output path was set.
     */
    public final List<GLRender> endPointRenders = new ArrayList<>();

    /**
     * Captures waiting for a frame; also the lock guarding them.
     */
    public final List<BitmapOutput> bitmapOutputs = new ArrayList<>();

    private final Handler renderHandler = new Handler(Looper.getMainLooper());

    public RenderPipeline(FBORender start, int width, int height) {
        this.startPointRender = start;
        this.width = width;
        this.height = height;
        start.pipeline = this;
    }

    /**
     * Appends a filter to the chain unless it is already there.
     */
    public void addEffect(VideoEffect effect) {
        addEffect(filterRenders.size(), effect);
    }

    /**
     * Inserts a filter at index unless it is already in the chain; an index past the end appends. A null filter
     * is no render and is not taken.
     */
    public synchronized void addEffect(int index, VideoEffect effect) {
        if (effect == null || filterRenders.contains(effect)) {
            return;
        }
        filterRenders.add(Math.min(index, filterRenders.size()), effect);
        ((FBORender) effect).pipeline = this;
    }

    public synchronized void removeEffect(VideoEffect effect) {
        filterRenders.remove(effect);
    }

    public synchronized void resetEffects() {
        filterRenders.clear();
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
        startPointRender.record(out, width, height);
    }

    private void render() {
        List<FBORender> chain;
        List<BitmapOutput> captures;
        synchronized (this) {
            chain = new ArrayList<>(filterRenders);
            synchronized (bitmapOutputs) {
                captures = new ArrayList<>(bitmapOutputs);
            }
        }
        for (FBORender filter : chain) {
            filter.onBindUniforms();
        }
        if (captures.isEmpty()) {
            return;
        }
        Bitmap frame = startPointRender.frame(width, height);
        for (BitmapOutput capture : captures) {
            int width = capture.customSizeSet ? capture.width : this.width;
            int height = capture.customSizeSet ? capture.height : this.height;
            if (capture.callback != null) {
                capture.callback.onBitmapReady(Bitmap.createScaledBitmap(frame, width, height, true));
            }
        }
    }
}

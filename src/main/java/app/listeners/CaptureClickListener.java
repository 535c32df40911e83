package app.listeners;

import android.view.View;

import cn.ezandroid.ezfilter.core.FBORender;
import cn.ezandroid.ezfilter.core.PipelineOutputCallback;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.output.BitmapOutput;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.List;

/**
 * Builds a capture sized width by height from the recorder and hands it, with a
 * BitmapReadyCallback, to the last of recorder.filterRenders, or to recorder.startPointRender
 * when there is none.
 */
public final class CaptureClickListener implements View.OnClickListener {

    public final LiveCameraActivity activity;

    public CaptureClickListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LiveCameraActivity activity = CaptureClickListener.this.activity;
        RenderPipeline recorder = activity.frameRecorder;
        BitmapReadyCallback callback = new BitmapReadyCallback(activity);
        int width = recorder.width;
        int height = recorder.height;
        FBORender lastFilter;
        if (!recorder.filterRenders.isEmpty()) {
            List<FBORender> filters = recorder.filterRenders;
            lastFilter = filters.get(filters.size() - 1);
        } else {
            lastFilter = recorder.startPointRender;
        }
        BitmapOutput capture = new BitmapOutput();
        capture.customSizeSet = true;
        capture.width = width;
        capture.height = height;
        capture.sizeChanged = true;
        capture.callback = new PipelineOutputCallback(recorder, callback, lastFilter, capture);
        // Locks the recorder first, then recorder.bitmapOutputs; other code taking both locks has to
        // use the same order to avoid deadlock.
        synchronized (recorder) {
            synchronized (recorder.bitmapOutputs) {
                // Queue the capture behind the last filter unless it is already pending
                if (!recorder.bitmapOutputs.contains(capture) && recorder.startPointRender != null) {
                    capture.clearTargets();
                    if (capture.currentRotation % 2 == 1) {
                        capture.currentRotation = 0;
                    } else {
                        capture.currentRotation = 0;
                    }
                    capture.currentRotation = (capture.currentRotation += 0) % 4;
                    lastFilter.addTarget(capture);
                    recorder.bitmapOutputs.add(capture);
                }
            }
        }
    }
}

// Stand-in for EZFilter's CameraBuilder (cn.ezandroid.ezfilter.camera.CameraBuilder): plain stand-in, not a renderer.
// into(view) starts the camera's preview and builds the pipeline: a camera input sized as the preview, whose frame
// is a preview-sized frame, and the recorder as end point when recording is enabled.
package cn.ezandroid.ezfilter.camera;

import android.hardware.Camera;

import cn.ezandroid.ezfilter.core.FBORender;
import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import cn.ezandroid.ezfilter.media.record.RecordableRender;

public class CameraBuilder {

    private final Camera camera;
    private String outputPath;
    private boolean recordVideo;
    private boolean recordAudio;

    public CameraBuilder(Camera camera) {
        this.camera = camera;
    }

    public CameraBuilder enableRecord(String outputPath, boolean recordVideo, boolean recordAudio) {
        this.outputPath = outputPath;
        this.recordVideo = recordVideo;
        this.recordAudio = recordAudio;
        return this;
    }

    public RenderPipeline into(SurfaceFitView view) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        camera.startPreview();
        RenderPipeline pipeline = new RenderPipeline(new FBORender(), size.width, size.height);
        if (outputPath != null && (recordVideo || recordAudio)) {
            pipeline.endPointRenders.add(new RecordableRender(pipeline, outputPath));
        }
        pipeline.refresh();
        return pipeline;
    }
}

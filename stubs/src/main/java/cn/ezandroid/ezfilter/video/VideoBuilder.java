// Stand-in for EZFilter's VideoBuilder (cn.ezandroid.ezfilter.video.VideoBuilder): plain stand-in, not a renderer.
// into(view) builds the pipeline: the video input playing the source, sized from the source (else the view, else
// 640x480), and the recorder as end point when an output path is set.
package cn.ezandroid.ezfilter.video;

import android.net.Uri;

import cn.ezandroid.ezfilter.core.RenderPipeline;
import cn.ezandroid.ezfilter.core.environment.SurfaceFitView;
import cn.ezandroid.ezfilter.media.record.RecordableRender;

public class VideoBuilder {

    private final Uri source;

    /**
     * Loop the source.
     */
    public boolean loop;

    /**
     * Output path of the recording; none when null.
     */
    public String outputPath;

    /**
     * Record the video, record the sound.
     */
    public boolean recordVideo;
    public boolean recordAudio;

    public VideoBuilder(Uri source) {
        this.source = source;
    }

    public RenderPipeline into(SurfaceFitView view) {
        VideoInput input = new VideoInput(view.getContext(), source, loop);
        int width = 640;
        int height = 480;
        int[] size = input.videoSize();
        if (size != null) {
            width = size[0];
            height = size[1];
        } else if (view.getWidth() > 0 && view.getHeight() > 0) {
            width = view.getWidth();
            height = view.getHeight();
        }
        RenderPipeline pipeline = new RenderPipeline(input, width, height);
        if (outputPath != null && (recordVideo || recordAudio)) {
            pipeline.endPointRenders.add(new RecordableRender(pipeline, outputPath));
        }
        pipeline.refresh();
        return pipeline;
    }
}

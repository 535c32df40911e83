// Stand-in for EZFilter's RecordableRender (cn.ezandroid.ezfilter.media.record.RecordableRender): plain stand-in, not
// an encoder. Starting a recording creates the output file; stopping it writes what the pipeline's start point records
// into that file on the recorder's own thread, then closes it, as an encoder finishing its file would.
package cn.ezandroid.ezfilter.media.record;

import cn.ezandroid.ezfilter.core.GLRender;
import cn.ezandroid.ezfilter.core.RenderPipeline;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

public class RecordableRender extends GLRender {

    private final RenderPipeline pipeline;
    private final String outputPath;
    private FileOutputStream output;

    public RecordableRender(RenderPipeline pipeline, String outputPath) {
        this.pipeline = pipeline;
        this.outputPath = outputPath;
    }

    /**
     * Opens the output file; a recording already running goes on.
     */
    public synchronized void startRecording() {
        if (output != null) {
            return;
        }
        File file = new File(outputPath);
        File folder = file.getParentFile();
        if (folder != null) {
            folder.mkdirs();
        }
        try {
            output = new FileOutputStream(file);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the recording: the file is written and closed on the recorder's thread. Without a running recording
     * nothing is written.
     */
    public synchronized void stopRecording() {
        final FileOutputStream out = output;
        output = null;
        if (out == null) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    pipeline.record(out);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    try {
                        out.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }, "recorder").start();
    }

    /**
     * Whether the microphone is recorded along; the stand-in encodes no sound track, so the setting changes nothing.
     */
    public void setMicEnabled(boolean enabled) {
    }
}

/*
 * Record button for LiveCameraActivity: when recordingState is 0 it starts recording, and for any
 * other value it stops recording.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class RecordClickListener implements View.OnClickListener {
    public final LiveCameraActivity activity;

    public RecordClickListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View v) {
        LiveCameraActivity this$ = this.activity;
        if (this$.recordingState == 0) {
            this$.startRecording();

        } else {
            this$.stopRecording();

        }
    }
}

/*
 * Starts or stops live camera recording, and switches the controls and the timer to match.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;

import cn.ezandroid.ezfilter.media.record.RecordableRender;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class RecordToggleClickListener implements View.OnClickListener {

    public final LiveCameraActivity activity;

    public RecordToggleClickListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LiveCameraActivity activity = RecordToggleClickListener.this.activity;
        activity.hintView.setVisibility(View.INVISIBLE);
        if (activity.isRecording) {
            // Disabling the button first keeps further taps from reaching stopRecording again.
            activity.recordButton.setEnabled(false);
            activity.stopRecording();
            return;
        }
        activity.elapsedSeconds = 0;
        RecordableRender encoder = activity.cameraRecorder;
        // Without a cameraRecorder, nothing starts and the controls stay as they were.
        if (encoder != null) {
            encoder.startRecording();
            activity.stopIcon.setVisibility(View.VISIBLE);
            activity.modeSwitcher.setVisibility(View.GONE);
            activity.timerLabel.setVisibility(View.GONE);
            activity.controlsLayout.setVisibility(View.GONE);
            activity.switchCameraButton.setVisibility(View.GONE);
            // uptimeMillis is the timer's baseline and does not advance during deep sleep.
            // timerRunnable is posted to run immediately.
            activity.recordStartTime = SystemClock.uptimeMillis();
            activity.handler.postDelayed(activity.timerRunnable, 0);
            activity.recordButton.startAnimation(activity.pulseAnimation);
        }
        // Set even when cameraRecorder is null, so the next tap takes the stop branch.
        activity.isRecording = true;
    }
}

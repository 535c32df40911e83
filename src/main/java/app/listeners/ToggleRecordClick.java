/*
 * Gallery record button handler that stops an active recording or starts a new one. Starting swaps
 * the mic icon for the recording icon, starts the elapsed-time timer and animates the record
 * layout.
 */
package app.listeners;

import android.os.SystemClock;
import android.view.View;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class ToggleRecordClick implements View.OnClickListener {

    public final VideoGalleryActivity activity;

    public ToggleRecordClick(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoGalleryActivity activity = this.activity;
        if (activity.isRecording) {
            activity.stopRecording();
        } else {
            activity.recordState = 0;
            activity.recorderFilter.startRecording();
            activity.micIcon.setVisibility(View.GONE);
            activity.recordingIcon.setVisibility(View.VISIBLE);
            // uptimeMillis is a monotonic clock, so the timer is not shifted by wall-clock
            // changes; it does stop counting during deep sleep.
            activity.startTime = SystemClock.uptimeMillis();
            // A zero delay queues the timer's first run on the handler right away.
            activity.handler.postDelayed(activity.timerRunnable, 0L);
            activity.recordLayout.startAnimation(activity.focusAnimation);
            // isRecording is set last, so the next click takes the stop branch.
            activity.isRecording = true;
        }
    }
}

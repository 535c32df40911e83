/*
 * Toggles the microphone in LiveCameraActivity: each click inverts isMicOn, applies the new state
 * to cameraRecorder and swaps micIcon to the on or off drawable.
 */
package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class MicToggleListener implements View.OnClickListener {
    public final LiveCameraActivity activity;

    public MicToggleListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        LiveCameraActivity this$ = this.activity;
        // The branch is chosen from isMicOn alone, so that flag must match the recorder's actual
        // state for the toggle to stay correct.
        if (this$.isMicOn) {
            this$.cameraRecorder.setMicEnabled(false);
            this$.micIcon.setImageResource(R.drawable.ic_microphone_off);
            this$.isMicOn = false;
        } else {
            this$.cameraRecorder.setMicEnabled(true);
            this$.micIcon.setImageResource(R.drawable.ic_microphone_on);
            this$.isMicOn = true;
        }
    }
}

/*
 * Positive button handler for a confirmation dialog on the live camera screen. It always closes
 * the dialog; only when recordingState is 0 does it set pendingMode to 1 and start live mode.
 */
package app.listeners;

import android.content.DialogInterface;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class ConfirmLiveStartListener implements DialogInterface.OnClickListener {

    public final LiveCameraActivity activity;

    public ConfirmLiveStartListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        LiveCameraActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        // Any other recordingState only closes the dialog and does nothing more.
        if (activity.recordingState == 0) {
            activity.pendingMode = 1;
            activity.startLive();
        }
    }
}

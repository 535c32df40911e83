/*
 * Toggles the camera torch on the live camera screen and swaps the flash icon to match.
 */
package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class FlashToggleClickListener implements View.OnClickListener {

    public final LiveCameraActivity activity;

    public FlashToggleClickListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LiveCameraActivity activity = FlashToggleClickListener.this.activity;
        if (activity.isFlashOn) {
            activity.turnOffFlash();
            activity.flashIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_flash_off, null));
        } else {
            // Reads the current parameters first, so writing them back changes only the flash
            // mode.
            activity.cameraParameters = activity.camera.getParameters();
            // Torch mode keeps the light on continuously instead of firing it with a shot.
            activity.cameraParameters.setFlashMode("torch");
            activity.camera.setParameters(activity.cameraParameters);
            // Only this branch writes isFlashOn in this listener.
            activity.isFlashOn = true;
            activity.flashIcon.setImageDrawable(activity.getResources().getDrawable(R.drawable.ic_flash, null));
        }
    }
}

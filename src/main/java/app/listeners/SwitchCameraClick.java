/*
 * Click handler that moves the live camera to the next camera on the device.
 */
package app.listeners;

import android.hardware.Camera;
import android.view.View;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class SwitchCameraClick
implements View.OnClickListener {
    public final LiveCameraActivity activity;

    @Override
    public final void onClick(View view) {
        LiveCameraActivity liveCameraActivity = this.activity;
        // The index wraps at the camera count: with two cameras 0 goes to 1 and 1 back to 0. With
        // no cameras the modulo by 0 throws. The current camera is released before the next is
        // opened.
        liveCameraActivity.cameraIndex = (liveCameraActivity.cameraIndex + 1) % Camera.getNumberOfCameras();
        liveCameraActivity.releaseCamera();
        liveCameraActivity.openCamera(liveCameraActivity.cameraIndex);
    }

    public SwitchCameraClick(LiveCameraActivity liveCameraActivity) {
        this.activity = liveCameraActivity;
    }
}

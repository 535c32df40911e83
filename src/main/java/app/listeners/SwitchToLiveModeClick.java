/*
 * Live camera click handler that sets mode to 1 and swaps the live and gallery buttons and gallery
 * view for the capture button, camera controls and live view. It then resets the view and starts
 * the camera.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class SwitchToLiveModeClick implements View.OnClickListener {

    public final LiveCameraActivity activity;

    public SwitchToLiveModeClick(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        LiveCameraActivity activity = this.activity;
        // Mode 1 also changes what the intensity bar's touch listener drives: it calls
        // setGalleryLevel instead of setLiveLevel.
        activity.mode = 1;
        activity.liveButton.setVisibility(View.GONE);
        activity.galleryButton.setVisibility(View.GONE);
        activity.galleryView.setVisibility(View.GONE);
        activity.captureButton.setVisibility(View.VISIBLE);
        activity.cameraControls.setVisibility(View.VISIBLE);
        activity.liveView.setVisibility(View.VISIBLE);
        activity.resetView();
        activity.startCamera();
    }
}

package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class ToggleLiveHandClick
implements View.OnClickListener {
    public final LiveCameraActivity activity;

    @Override
    public final void onClick(View view) {
        LiveCameraActivity liveCameraActivity = this.activity;
        // handModeOn is a Boolean that is unboxed here, so it must be non-null before the first
        // click.
        if (!liveCameraActivity.handModeOn.booleanValue()) {
            liveCameraActivity.handModeOn = Boolean.TRUE;
            liveCameraActivity.handButton.setImageResource(R.drawable.ic_hand_press);
            // Turning hand mode on takes the effect and the frame off the pipeline, leaving only the
            // pass-through item.
            liveCameraActivity.frameRecorder.removeEffect(liveCameraActivity.gestureListener);
            liveCameraActivity.frameRecorder.removeEffect(liveCameraActivity.swipeListener);
            liveCameraActivity.frameRecorder.addEffect(liveCameraActivity.tapListener);
            liveCameraActivity.handModeOn.toString();
            return;
        }
        // Turning it off sets the last level again by mode, which puts both back; both paths end
        // with the plain hand icon and handModeOn false.
        if (liveCameraActivity.mode == 1) {
            liveCameraActivity.setGalleryLevel(liveCameraActivity.pendingHandListener);
            liveCameraActivity.handModeOn.toString();
        } else {
            liveCameraActivity.setLiveLevel(liveCameraActivity.activeHandListener);
        }
        liveCameraActivity.handButton.setImageResource(R.drawable.ic_hand);
        liveCameraActivity.handModeOn = Boolean.FALSE;
        liveCameraActivity.handModeOn.toString();
    }

    public ToggleLiveHandClick(LiveCameraActivity liveCameraActivity) {
        this.activity = liveCameraActivity;
    }
}

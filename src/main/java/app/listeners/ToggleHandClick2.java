package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class ToggleHandClick2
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
            // Turning hand mode on removes the gesture and swipe listeners, leaving only the tap
            // listener on gestureManager.
            liveCameraActivity.gestureManager.removeListener(liveCameraActivity.gestureListener);
            liveCameraActivity.gestureManager.removeListener(liveCameraActivity.swipeListener);
            liveCameraActivity.gestureManager.addListener(liveCameraActivity.tapListener);
            liveCameraActivity.handModeOn.toString();
            return;
        }
        // Turning it off takes one of two paths by handState; both end with the plain hand icon
        // and handModeOn false.
        if (liveCameraActivity.handState == 1) {
            liveCameraActivity.unregisterHandListener(liveCameraActivity.pendingHandListener);
            liveCameraActivity.handModeOn.toString();
        } else {
            liveCameraActivity.registerHandListener(liveCameraActivity.activeHandListener);
        }
        liveCameraActivity.handButton.setImageResource(R.drawable.ic_hand);
        liveCameraActivity.handModeOn = Boolean.FALSE;
        liveCameraActivity.handModeOn.toString();
    }

    public ToggleHandClick2(LiveCameraActivity liveCameraActivity) {
        this.activity = liveCameraActivity;
    }
}

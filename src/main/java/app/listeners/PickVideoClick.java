/*
 * Click handler that lets the user pick a video for the live camera screen through the system
 * chooser.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class PickVideoClick
implements View.OnClickListener {
    public final LiveCameraActivity activity;

    @Override
    public final void onClick(View view) {
        LiveCameraActivity liveCameraActivity = this.activity;
        Objects.requireNonNull(liveCameraActivity);
        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        liveCameraActivity.startActivityForResult(Intent.createChooser(intent, "Select Video"), liveCameraActivity.pickVideoRequestCode);
    }

    public PickVideoClick(LiveCameraActivity liveCameraActivity) {
        this.activity = liveCameraActivity;
    }
}

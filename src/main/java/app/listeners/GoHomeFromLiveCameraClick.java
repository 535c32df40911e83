/*
 * Click handler on a dialog shown over the live camera. It closes the dialog, opens the home
 * screen and finishes the live camera activity.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class GoHomeFromLiveCameraClick implements View.OnClickListener {

    public final LiveCameraActivity activity;
    public final Dialog dialog;

    public GoHomeFromLiveCameraClick(LiveCameraActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(activity);
        // The dialog is dismissed before finish so it is not left attached to the window of an
        // activity that is finishing.
        dialog.dismiss();
        // No intent flags are set here, so the home screen enters the back stack normally, unlike
        // the gallery exit path.
        activity.startActivity(new Intent(activity, HomeScreenActivity.class));
        activity.finish();
    }
}

/*
 * Home screen click handler that opens the picker dialog only when storage write, camera and audio
 * recording permissions are all held. Otherwise it asks for the missing ones.
 */
package app.listeners;

import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavoro.videoeditor.activity.HomeScreenActivity;

import java.util.Objects;

public final class RequestCameraPermissionClick implements View.OnClickListener {

    public final HomeScreenActivity activity;

    public RequestCameraPermissionClick(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        HomeScreenActivity activity = this.activity;
        Objects.requireNonNull(activity);
        boolean hasAllPermissions;
        // Below API 23 permissions are granted at install time, so the check is skipped and the
        // picker opens directly.
        if (Build.VERSION.SDK_INT >= 23) {
            // checkSelfPermission returns 0 for granted, so any non-zero result among these three
            // counts as missing.
            int writePerm = ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE");
            int cameraPerm = ContextCompat.checkSelfPermission(activity, "android.permission.CAMERA");
            int audioPerm = ContextCompat.checkSelfPermission(activity, "android.permission.RECORD_AUDIO");
            // If any of the three is missing, all three are requested in one prompt with code 403,
            // and the picker dialog is not opened on this click.
            if (writePerm != 0 || cameraPerm != 0 || audioPerm != 0) {
                ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.CAMERA", "android.permission.RECORD_AUDIO"}, 403);
                hasAllPermissions = false;
            } else {
                hasAllPermissions = true;
            }
        } else {
            hasAllPermissions = true;
        }
        // After a prompt this click ends; the picker opens on a later click once all three
        // permissions are granted.
        if (hasAllPermissions) {
            activity.showPickerDialog();
        }
    }
}

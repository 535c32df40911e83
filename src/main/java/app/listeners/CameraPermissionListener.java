/*
 * Opens LiveCameraActivity from HomeScreenActivity on click, but only once storage, camera and
 * audio permissions are held. On Android M and later it checks all three at runtime. If any is
 * missing, it requests all three together with request code 101 and does not start the camera, so
 * the click must be repeated after the grant. Below M, install-time permissions apply and the
 * camera opens directly.
 */
package app.listeners;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class CameraPermissionListener implements View.OnClickListener {
    public final HomeScreenActivity activity;

    public CameraPermissionListener(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity this$ = this.activity;
        @SuppressLint("InlinedApi") String writeStorage = Manifest.permission.WRITE_EXTERNAL_STORAGE;
        @SuppressLint("InlinedApi") String camera = Manifest.permission.CAMERA;
        @SuppressLint("InlinedApi") String recordAudio = Manifest.permission.RECORD_AUDIO;

        Objects.requireNonNull(this$);

        // Starts true so that devices below M, where the runtime check is skipped, go straight to
        // the camera.
        boolean permissionsGranted = true;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            int writePermission = ContextCompat.checkSelfPermission(this$, writeStorage);
            int cameraPermission = ContextCompat.checkSelfPermission(this$, camera);
            int audioPermission = ContextCompat.checkSelfPermission(this$, recordAudio);

            if (writePermission != PackageManager.PERMISSION_GRANTED
                    || cameraPermission != PackageManager.PERMISSION_GRANTED
                    || audioPermission != PackageManager.PERMISSION_GRANTED) {
                // The grant result goes to the activity's onRequestPermissionsResult under code
                // 101, not to this listener.
                ActivityCompat.requestPermissions(this$, new String[] { writeStorage, camera, recordAudio }, 101);
                permissionsGranted = false;
            }
        }

        if (permissionsGranted) {
            Intent intent = new Intent(this$, LiveCameraActivity.class);
            this$.startActivity(intent);
        }
    }

}

/*
 * Home screen click handler that opens the creations list, but only while write access to external
 * storage is held.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.MyCreationActivity;

import java.util.Objects;

public final class OpenMyCreationsClick implements View.OnClickListener {

    public final HomeScreenActivity activity;

    public OpenMyCreationsClick(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        boolean flag;
        // Runtime permissions exist from API 23; older versions grant them at install, so the
        // check is skipped there. A check result of 0 means granted.
        if (Build.VERSION.SDK_INT >= 23 && ContextCompat.checkSelfPermission(activity, "android.permission.WRITE_EXTERNAL_STORAGE") != 0) {
            // Without the permission it prompts with request code 202 and this click opens
            // nothing. A click made after the grant goes straight through to the list.
            ActivityCompat.requestPermissions(activity, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, 202);
            flag = false;
        } else {
            flag = true;
        }
        if (flag) {
            activity.startActivity(new Intent(activity, MyCreationActivity.class));
        }
    }
}

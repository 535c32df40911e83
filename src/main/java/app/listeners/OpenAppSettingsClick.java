/*
 * Dialog button handler on the home screen that opens this app's details page in the system
 * settings.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.quavoro.videoeditor.activity.HomeScreenActivity;

import java.util.Objects;

public final class OpenAppSettingsClick implements DialogInterface.OnClickListener {

    public final HomeScreenActivity activity;

    public OpenAppSettingsClick(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HomeScreenActivity activity = this.activity;
        Objects.requireNonNull(activity);
        Intent intent =
                new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // A package Uri built from the app's own package name selects which app's details page is
        // opened.
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        // Started for a result with request code 303, so the home activity can tell this return
        // apart from its other requests.
        activity.startActivityForResult(intent, 303);
    }
}

/*
 * Exit button for HomeScreenActivity's dialog: it dismisses the dialog, finishes the activity and
 * ends the process.
 */
package app.listeners;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.quavoro.videoeditor.activity.HomeScreenActivity;

import java.util.Objects;

public final class ExitClickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;
    public final Dialog dialog;

    public ExitClickListener(HomeScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        Activity this$ = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(this$);

        // The dialog is dismissed before the activity finishes so its window is not left attached,
        // and System.exit then stops the whole process, not just this activity.
        dialog.dismiss();
        this$.finish();
        System.exit(0);
    }
}

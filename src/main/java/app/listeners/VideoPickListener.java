/*
 * Lets the user pick a video from HomeScreenActivity's dialog: it opens a chooser over GET_CONTENT
 * for any video type with request code 1, then dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.quavoro.videoeditor.activity.HomeScreenActivity;

import java.util.Objects;

public final class VideoPickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;
    public final Dialog dialog;

    public VideoPickListener(HomeScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override public final void onClick(View view) {
        FragmentActivity this$ = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(this$);

        Intent intent = new Intent();
        intent.setType("video/*");
        intent.setAction("android.intent.action.GET_CONTENT");
        // The picked video comes back through the activity's onActivityResult with request code 1,
        // not to this listener.
        this$.startActivityForResult(Intent.createChooser(intent, "Select Video"), 1);
        dialog.dismiss();
    }
}

/*
 * Dismisses the given dialog, opens the home screen and finishes the video gallery. The back key
 * then does not return to the gallery.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.util.Objects;

public final class DialogHomeClickListener implements View.OnClickListener {

    public final VideoGalleryActivity activity;

    public final Dialog dialog;

    public DialogHomeClickListener(VideoGalleryActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View v) {
        VideoGalleryActivity homePage = DialogHomeClickListener.this.activity;
        Dialog dialog = DialogHomeClickListener.this.dialog;

        Objects.requireNonNull(homePage);
        // Dismissed before finish() so the dialog window is not left attached to an activity that
        // is going away.
        dialog.dismiss();
        Intent intent = new Intent(homePage, HomeScreenActivity.class);
        homePage.startActivity(intent);
        homePage.finish();
    }
}

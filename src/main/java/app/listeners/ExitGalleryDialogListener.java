/*
 * Confirm handler for the gallery's exit dialog. It always closes the dialog; when recordState is
 * 0 it also stops recording, returns to the home screen and finishes the gallery.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.util.Objects;

public final class ExitGalleryDialogListener implements DialogInterface.OnClickListener {
    public final VideoGalleryActivity activity;

    public ExitGalleryDialogListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        VideoGalleryActivity activity = this.activity;
        Objects.requireNonNull(activity);
        dialogInterface.dismiss();
        if (activity.recordState == 0) {
            // pauseFlag is set to 1 before stopRecording runs, so that call already sees the new
            // value.
            activity.pauseFlag = 1;
            activity.stopRecording();

            Intent intent = new Intent(activity, HomeScreenActivity.class);
            // NO_HISTORY keeps the home screen started here out of the back stack once the user
            // leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            activity.startActivity(intent);
            // Finishing the gallery means Back from the home screen cannot return to it.
            activity.finish();
        }
    }
}

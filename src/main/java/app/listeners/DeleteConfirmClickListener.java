/*
 * Handles the confirm button of a video gallery dialog. When recordState is 0, it sets pauseFlag
 * to 1, stops recording, deletes the file at outputPath if it exists, opens the home screen and
 * finishes the gallery. In any other state it only dismisses the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.io.File;
import java.util.Objects;

public final class DeleteConfirmClickListener implements DialogInterface.OnClickListener {

    public final VideoGalleryActivity activity;

    public DeleteConfirmClickListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        VideoGalleryActivity videoActivity = DeleteConfirmClickListener.this.activity;
        // Throws NullPointerException at once if the listener was built without an activity.
        Objects.requireNonNull(videoActivity);
        dialog.dismiss();
        if (videoActivity.recordState == 0) {
            videoActivity.pauseFlag = 1;
            videoActivity.stopRecording();
            File outputFile = new File(videoActivity.outputPath);
            if (outputFile.exists()) outputFile.delete();
            Intent intent = new Intent(videoActivity, HomeScreenActivity.class);
            // NO_HISTORY keeps the home screen out of the back stack once the user leaves it.
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY);
            videoActivity.startActivity(intent);
            videoActivity.finish();
        }
    }
}

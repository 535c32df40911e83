/*
 * Dialog button handler in LiveCameraActivity. When recordingState is 0, it sets pendingMode to 1,
 * stops the recorder, deletes the file at outputPath and closes the activity.
 */
package app.listeners;

import android.content.DialogInterface;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.io.File;
import java.util.Objects;

public final class ExitDialogListener implements DialogInterface.OnClickListener {
    public final LiveCameraActivity activity;

    public ExitDialogListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        LiveCameraActivity this$ = this.activity;
        Objects.requireNonNull(this$);

        dialog.dismiss();

        // For any other recordingState the dialog is only dismissed and the activity stays open.
        if (this$.recordingState == 0) {
            this$.pendingMode = 1;
            this$.stopRecording();
            File file = new File(this$.outputPath);
            if (file.exists()) {
                file.delete();
            }
            this$.finish();
        }
    }
}

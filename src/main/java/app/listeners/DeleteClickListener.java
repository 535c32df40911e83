/*
 * Dialog button handler that deletes the preview's video file and, if the delete succeeds, opens
 * MyCreationActivity with extra tab_my_creation set to 1.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavoro.videoeditor.activity.MyCreationActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

import java.io.File;
import java.util.Objects;

public final class DeleteClickListener implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    public DeleteClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        PreviewActivity this$ = this.activity;
        Objects.requireNonNull(this$);

        File file = new File(this$.videoPath);
        // If the file is missing or the delete fails, nothing happens and the dialog stays open.
        if (file.exists() && file.delete()) {
            Intent i = new Intent(this$.getApplicationContext(), MyCreationActivity.class);
            i.putExtra("tab_my_creation", 1);
            this$.startActivity(i);
            dialog.dismiss();
        }
    }
}

/*
 * Dialog button handler that deletes the previewed image file straight from storage and then opens
 * the creation list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;

import com.quavoro.videoeditor.activity.MyCreationActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

import java.io.File;
import java.util.Objects;

public final class DeleteImageFileClick
implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        PreviewActivity previewActivity = this.activity;
        Objects.requireNonNull(previewActivity);
        File file = new File(previewActivity.imagePath);
        // Navigation and dismissal happen only when the file existed and delete returned true;
        // otherwise the click does nothing and the dialog stays open.
        if (file.exists() && file.delete()) {
            Intent intent = new Intent(previewActivity.getApplicationContext(), MyCreationActivity.class);
            // tab_my_creation is sent as 0, the same extra DeleteMediaConfirmClick sends.
            intent.putExtra("tab_my_creation", 0);
            previewActivity.startActivity(intent);
            dialogInterface.dismiss();
        }
    }

    public DeleteImageFileClick(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }
}

/*
 * Dialog button handler that removes the previewed image through the content resolver rather than
 * the file system, then opens the creation list.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavoro.videoeditor.activity.MyCreationActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

public final class DeleteMediaConfirmClick
implements DialogInterface.OnClickListener {
    public final PreviewActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int n) {
        PreviewActivity previewActivity = this.activity;
        // imagePath is parsed as a Uri and mapped by getImageMediaUri; the count that delete
        // returns is not read, so the screen changes whether or not a row was removed.
        previewActivity.getContentResolver().delete(previewActivity.getImageMediaUri(Uri.parse(previewActivity.imagePath)), null, null);
        Intent intent = new Intent(previewActivity.getApplicationContext(), MyCreationActivity.class);
        intent.putExtra("tab_my_creation", 0);
        previewActivity.startActivity(intent);
        dialogInterface.dismiss();
    }

    public DeleteMediaConfirmClick(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }
}

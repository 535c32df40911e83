/*
 * Dialog button handler on the preview screen that deletes the shown image from the media store
 * and then opens the creations screen on its image tab.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavoro.videoeditor.activity.MyCreationActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

public final class DeleteImageMediaListener implements DialogInterface.OnClickListener {

    public final PreviewActivity activity;

    public DeleteImageMediaListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreviewActivity activity = this.activity;
        // The stored path is parsed to a Uri, and the activity maps it to a media-store item Uri.
        // The delete passes no selection, so it targets that item alone.
        activity.getContentResolver().delete(activity.getImageMediaUri(Uri.parse(activity.imagePath)), null, null);
        Intent intent = new Intent(activity.getApplicationContext(), MyCreationActivity.class);
        // Tab 0 is passed for images; the video delete listener passes 1 for the same extra.
        intent.putExtra("tab_my_creation", 0);
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}

/*
 * On the dialog's button, removes the preview's video from the media store, then opens the
 * creations screen on its video tab and closes the dialog.
 */
package app.listeners;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.quavoro.videoeditor.activity.MyCreationActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

public final class DeleteVideoMediaListener implements DialogInterface.OnClickListener {

    public final PreviewActivity activity;

    public DeleteVideoMediaListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PreviewActivity activity = this.activity;
        // Removes the video from the media store by its content URI.
        activity.getContentResolver().delete(activity.getVideoMediaUri(Uri.parse(activity.videoPath)), null, null);
        Intent intent = new Intent(activity.getApplicationContext(), MyCreationActivity.class);
        // Video deletion opens tab 1; image deletion passes 0.
        intent.putExtra("tab_my_creation", 1);
        activity.startActivity(intent);
        dialogInterface.dismiss();
    }
}

/*
 * Runs when the media scanner finishes indexing a saved image. It opens PreviewActivity for that
 * image, passing the scanned path as extra_image_path and check_create_image as true.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;

import com.quavoro.videoeditor.activity.ImageEditActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

import java.util.Objects;

public final class ImageScanListener implements MediaScannerConnection.OnScanCompletedListener {
    public final ImageEditActivity activity;

    public ImageScanListener(ImageEditActivity activity) {
        this.activity = activity;
    }

    public final void onScanCompleted(String str, Uri uri) {
        Activity this$ = this.activity;
        Objects.requireNonNull(this$);

        Intent i = new Intent(this$, PreviewActivity.class);
        // CLEAR_TASK together with NEW_TASK clears the current task before the preview starts, so
        // Back from the preview does not return to the editor.
        i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);

        i.putExtra("extra_image_path", str);
        i.putExtra("check_create_image", true);
        this$.startActivity(i);
    }
}

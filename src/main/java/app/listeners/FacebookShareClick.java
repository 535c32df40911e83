/*
 * Shares the previewed item to the Facebook app, chosen by its package name.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class FacebookShareClick
implements View.OnClickListener {
    public final PreviewActivity activity;

    @Override
    public final void onClick(View view) {
        PreviewActivity activity = this.activity;
        // The image takes priority: when both paths are set only the image is shared, unlike the
        // Twitter and WhatsApp handlers; with neither set nothing happens.
        if (activity.imagePath != null) {
            activity.shareImageTo("com.facebook.katana", "Facebook");
            return;
        }
        if (activity.videoPath != null) {
            activity.shareVideoTo("com.facebook.katana", "Facebook");
        }
    }

    public FacebookShareClick(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }
}

/*
 * Shares the previewed item to the WhatsApp app, chosen by its package name.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class WhatsAppShareClick
implements View.OnClickListener {
    public final PreviewActivity activity;

    @Override
    public final void onClick(View view) {
        PreviewActivity previewActivity = this.activity;
        // The two checks are independent: with both paths set, the image and then the video are
        // shared, each through its own call.
        if (previewActivity.imagePath != null) {
            previewActivity.shareImageTo("com.whatsapp", "WhatsApp");
        }
        if (previewActivity.videoPath != null) {
            previewActivity.shareVideoTo("com.whatsapp", "WhatsApp");
        }
    }

    public WhatsAppShareClick(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }
}

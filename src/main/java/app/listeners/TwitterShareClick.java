/*
 * Shares the previewed item to the Twitter app, chosen by its package name.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class TwitterShareClick
implements View.OnClickListener {
    public final PreviewActivity activity;

    @Override
    public final void onClick(View view) {
        PreviewActivity activity = this.activity;
        // The two checks are independent: with both paths set, the image and then the video are
        // shared, each through its own call.
        if (activity.imagePath != null) {
            activity.shareImageTo("com.twitter.android", "Twitter");
        }
        if (activity.videoPath != null) {
            activity.shareVideoTo("com.twitter.android", "Twitter");
        }
    }

    public TwitterShareClick(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }
}

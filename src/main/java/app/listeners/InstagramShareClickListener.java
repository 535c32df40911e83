/*
 * Shares the preview's image, its video, or both, to the app with package com.instagram.android
 * through shareImageTo and shareVideoTo.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class InstagramShareClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public InstagramShareClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity activity = InstagramShareClickListener.this.activity;
        if (activity.imagePath != null) {
            activity.shareImageTo("com.instagram.android", "Instagram");
        }
        // This is not an else, so when both paths are set both shares are started.
        if (activity.videoPath != null) {
            activity.shareVideoTo("com.instagram.android", "Instagram");
        }
    }
}

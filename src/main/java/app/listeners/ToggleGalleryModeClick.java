/*
 * Gallery click handler that picks a dialog from recordState: the exit dialog when it is 0, the
 * back confirmation dialog for any other value.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class ToggleGalleryModeClick implements View.OnClickListener {

    public final VideoGalleryActivity activity;

    public ToggleGalleryModeClick(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoGalleryActivity activity = this.activity;
        if (activity.recordState == 0) {
            activity.showExitDialog(activity);
        } else {
            activity.showBackConfirmDialog(activity);
        }
    }
}

/*
 * Toggles the gallery's pause state from the hand icon. Pausing removes both active effects from
 * the pipeline; resuming reapplies the intensity of the list in use and restores the normal icon.
 */
package app.listeners;

import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class ToggleHandClick implements View.OnClickListener {

    public final VideoGalleryActivity activity;

    public ToggleHandClick(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoGalleryActivity activity = this.activity;
        if (activity.isPaused) {
            // List type 1 reapplies effectIntensity; any other type, such as the filter list's 2,
            // reapplies filterIntensity.
            if (activity.selectedListType == 1) {
                activity.applyEffectIntensity(activity.effectIntensity);
            } else {
                activity.applyFilterIntensity(activity.filterIntensity);
            }
            activity.tapIcon.setImageResource(R.drawable.ic_hand);
            activity.tapIcon.setPadding(15, 15, 15, 15);
            activity.isPaused = false;
        } else {
            activity.isPaused = true;
            activity.tapIcon.setImageResource(R.drawable.ic_hand_press);
            activity.tapIcon.setPadding(15, 15, 15, 15);
            // Both the default and the current effect are removed, so neither stays in the
            // pipeline while paused.
            activity.videoPipeline.removeEffect(activity.defaultEffect);
            activity.videoPipeline.removeEffect(activity.currentEffect);
        }
    }
}

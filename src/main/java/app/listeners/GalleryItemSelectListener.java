/*
 * Handles a pick in the gallery's effect list. It resets the intensity bar to 50, stores the index
 * in the static selectedEffectType, and swaps the chosen effect into the video pipeline, keeping
 * the previous one in lastEffect.
 */
package app.listeners;

import app.video.editor.select.ItemSelectListener;
import app.effect.VideoEffect;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class GalleryItemSelectListener implements ItemSelectListener {

    public final VideoGalleryActivity activity;

    public GalleryItemSelectListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onItemSelected(int index, VideoEffect videoEffect) {
        VideoGalleryActivity activity = this.activity;
        activity.intensitySeekBar.setProgress(50);
        VideoGalleryActivity.selectedEffectType = index;
        activity.updateIntensityVisibilityForEffect();
        // Index 0 is the no-effect entry: the pipeline is reset, and the current default effect is
        // removed and cleared to null.
        if (index == 0) {
            activity.videoPipeline.resetEffects();
            activity.videoPipeline.removeEffect(activity.defaultEffect);
            activity.defaultEffect = null;
        } else {
            // When an effect is already active, it is kept in lastEffect before being replaced.
            // While paused, only these fields change and the pipeline is left as it is.
            VideoEffect effect = activity.defaultEffect;
            if (effect != null) {
                activity.lastEffect = effect;
                activity.defaultEffect = videoEffect;
                if (!activity.isPaused) {
                    activity.videoPipeline.removeEffect(activity.lastEffect);
                    activity.videoPipeline.addEffect(activity.defaultEffect);
                }
            } else {
                // When no effect was active, the new one is added to the pipeline even while
                // paused.
                activity.lastEffect = null;
                activity.defaultEffect = videoEffect;
                activity.videoPipeline.addEffect(videoEffect);
            }
        }
    }
}

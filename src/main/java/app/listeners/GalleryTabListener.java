/*
 * Switches VideoGalleryActivity to its effect list. It sets selectedListType to 1, shows the
 * render list and the pressed tab icon, hides the filter list and its pressed icon, rebuilds the
 * effect list and updates the intensity controls for the effect.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class GalleryTabListener implements View.OnClickListener {
    public final VideoGalleryActivity activity;

    public GalleryTabListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        VideoGalleryActivity this$ = this.activity;

        // SeekTouchListener reads this value to send intensity touches to applyEffectIntensity
        // instead of applyFilterIntensity.
        this$.selectedListType = 1;

        this$.filterRecyclerView.setVisibility(View.GONE);
        this$.renderRecyclerView.setVisibility(View.VISIBLE);
        this$.pressIcon.setVisibility(View.VISIBLE);
        this$.unpressIcon.setVisibility(View.GONE);

        this$.setupEffectList();
        this$.filterPressIcon.setVisibility(View.GONE);
        this$.filterUnpressIcon.setVisibility(View.VISIBLE);

        this$.updateIntensityVisibilityForEffect();
    }
}

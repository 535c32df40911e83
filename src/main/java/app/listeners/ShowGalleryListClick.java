/*
 * Switches the gallery screen to the filter list. It sets selectedListType to 2, shows the filter
 * list and its pressed icon, hides the render list, rebuilds 75 items and binds them to a new
 * horizontal adapter.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LiveFrameAdapter;
import app.video.editor.effects.EmptyFrameItem;
import app.video.editor.effects.FrameItem;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.util.ArrayList;

public final class ShowGalleryListClick implements View.OnClickListener {

    public final VideoGalleryActivity activity;

    public ShowGalleryListClick(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        VideoGalleryActivity activity = this.activity;
        activity.selectedListType = 2;
        activity.filterRecyclerView.setVisibility(View.VISIBLE);
        activity.renderRecyclerView.setVisibility(View.GONE);
        activity.pressIcon.setVisibility(View.GONE);
        activity.unpressIcon.setVisibility(View.VISIBLE);
        activity.filterPressIcon.setVisibility(View.VISIBLE);
        activity.filterUnpressIcon.setVisibility(View.GONE);
        // A fresh list is built on each click, so earlier items are dropped instead of being added
        // to.
        activity.effectItems = new ArrayList<>();

        // The first entry is the empty "no effect" item
        for (int i = 0; i < 75; i++) {
            if (i == 0) {
                activity.effectItems.add(new EmptyFrameItem());
            } else {
                // Item i uses effectIcons[i], so effectIcons needs at least 75 entries; entry 0 is
                // never read in this loop.
                activity.effectItems.add(new FrameItem(activity, activity.effectIcons[i]));
            }
        }

        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LiveFrameAdapter adapter = new LiveFrameAdapter(activity, activity.effectItems,
                activity.filterSelectListener, activity.effectIcons);
        // Scrolling to position 0 with offset 0 makes the newly bound list start at its first
        // item.
        layoutManager.scrollToPositionWithOffset(0, 0);
        activity.filterRecyclerView.setLayoutManager(layoutManager);
        activity.filterRecyclerView.setAdapter(adapter);
        // Runs last, so the intensity control matches the filter list that was just shown.
        activity.updateIntensityVisibilityForFilter();
    }
}

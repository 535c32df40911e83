/*
 * Opens the frame grid on the live camera screen. It sets mode 2, shows the grid views and hides
 * the frame buttons, tabs and filter label. It then rebuilds frameItems, attaches a horizontal
 * LiveFrameAdapter, restores the saved scroll position and calls refreshFrames.
 */
package app.listeners;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.adapter.LiveFrameAdapter;
import app.video.editor.effects.EmptyFrameItem;
import app.video.editor.effects.FrameItem;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.ArrayList;

public final class GridSetupClickListener implements View.OnClickListener {

    public final LiveCameraActivity activity;

    public GridSetupClickListener(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        LiveCameraActivity activity = GridSetupClickListener.this.activity;
        activity.mode = 2;
        activity.gridRecycler.setVisibility(View.VISIBLE);
        activity.gridTitle.setVisibility(View.VISIBLE);
        activity.gridButton.setVisibility(View.VISIBLE);
        activity.frameButtons.setVisibility(View.GONE);
        activity.tabLayout.setVisibility(View.GONE);
        activity.filterLabel.setVisibility(View.GONE);
        // The list is rebuilt on every click, so items from an earlier opening are dropped.
        activity.frameItems = new ArrayList<>();
        // Builds 75 entries: index 0 is an empty item and indexes 1 to 74 use frameIds[i].
        // frameIds therefore needs at least 75 elements, and its first element is not read here.
        for (int i = 0; i < 75; i++) {
            if (i == 0) {
                activity.frameItems.add(new EmptyFrameItem());
            } else {
                activity.frameItems.add(new FrameItem(activity, activity.frameIds[i]));
            }
        }
        // A horizontal layout that is not reversed, so index 0 sits at the start edge.
        LinearLayoutManager layoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        LiveFrameAdapter adapter = new LiveFrameAdapter(activity, activity.frameItems, activity.frameOptions, activity.frameIds);
        // savedScrollIndex 0 starts at the beginning; otherwise the list returns to position
        // savedScrollIndex, shifted by scrollOffset pixels.
        if (LiveCameraActivity.savedScrollIndex == 0) {
            // Index 0 with offset 0 simply shows the list from its start.
            layoutManager.scrollToPositionWithOffset(0, 0);
        } else {
            layoutManager.scrollToPositionWithOffset(LiveCameraActivity.savedScrollIndex, activity.scrollOffset);
        }
        // The scroll target is set before the layout manager is attached, and it takes effect at
        // the next layout pass.
        activity.gridRecycler.setLayoutManager(layoutManager);
        activity.gridRecycler.setAdapter(adapter);
        activity.refreshFrames();
    }
}

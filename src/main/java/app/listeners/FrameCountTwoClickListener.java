/*
 * Switches the image editor to two frames. It stores FrameCount 2 in the default shared
 * preferences, applies setting 1 with value 2, sets frameCount, starts a LoadFramesTask and
 * installs a new FrameAdapter in frameRecycler.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import app.adapter.FrameAdapter;

import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class FrameCountTwoClickListener implements View.OnClickListener {

    public final ImageEditActivity activity;

    public final int[][] frames;

    public FrameCountTwoClickListener(ImageEditActivity activity, int[][] frames) {
        this.activity = activity;
        this.frames = frames;
    }

    @Override
    public final void onClick(View v) {
        ImageEditActivity activity = FrameCountTwoClickListener.this.activity;
        int[][] frames = this.frames;
        PreferenceManager.getDefaultSharedPreferences(activity.getApplicationContext())
                .edit().putInt("FrameCount", 2).apply();
        activity.applySetting(1, 2);
        // Assigned before LoadFramesTask is created, so the task sees 2 if it reads frameCount.
        activity.frameCount = 2;
        activity.new LoadFramesTask(null).execute();
        // A new adapter is built from the frames given at construction and the current
        // frameImages.
        activity.frameAdapter = new FrameAdapter(frames, activity.frameImages, activity.getApplicationContext());
        activity.frameRecycler.setAdapter(activity.frameAdapter);
    }
}

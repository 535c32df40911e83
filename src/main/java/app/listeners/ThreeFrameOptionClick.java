/*
 * Click handler that switches the image editor to three frames. It saves the count, applies it on
 * screen and in frameCount, starts reloading the frames and puts a new frame adapter on the
 * recycler.
 */
package app.listeners;

import android.preference.PreferenceManager;
import android.view.View;

import app.adapter.FrameAdapter;
import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class ThreeFrameOptionClick
implements View.OnClickListener {
    public final ImageEditActivity activity;
    public final int[][] frames;

    @Override
    public final void onClick(View view) {
        ImageEditActivity imageEditActivity = this.activity;
        int[][] nArray = this.frames;
        // The count is saved with apply(), which does not block, and then applied in memory; the
        // frame-count options pass 1 as applySetting's first argument.
        PreferenceManager.getDefaultSharedPreferences(imageEditActivity.getApplicationContext()).edit().putInt("FrameCount", 3).apply();
        imageEditActivity.applySetting(1, 3);
        // frameCount is updated here as well as through applySetting, before the load task is
        // started and the adapter is built.
        imageEditActivity.frameCount = 3;
        imageEditActivity.new LoadFramesTask(null).execute();
        // The adapter is built from the frames array given at construction and the activity's
        // current frameImages, and it replaces the recycler's previous adapter.
        FrameAdapter adapter = imageEditActivity.frameAdapter = new FrameAdapter(nArray, imageEditActivity.frameImages, imageEditActivity.getApplicationContext());
        imageEditActivity.frameRecycler.setAdapter(adapter);
    }

    public ThreeFrameOptionClick(ImageEditActivity imageEditActivity, int[][] nArray) {
        this.activity = imageEditActivity;
        this.frames = nArray;
    }
}

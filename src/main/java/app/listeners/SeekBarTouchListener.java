package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class SeekBarTouchListener implements View.OnTouchListener {

    public final LiveCameraActivity activity;
    public final int width;

    public SeekBarTouchListener(LiveCameraActivity activity, int width) {
        this.activity = activity;
        this.width = width;
    }

    // Maps the touch position across the given width to a level from 0 to 100
    @Override
    public final boolean onTouch(View view, MotionEvent event) {
        LiveCameraActivity activity = this.activity;
        int width = this.width;
        Objects.requireNonNull(activity);
        // Action 0 is ACTION_DOWN, 1 ACTION_UP, 2 ACTION_MOVE; down and move set the level, up
        // only refreshes the pipeline.
        int action = event.getAction();
        if (action != 0) {
            if (action != 1) {
                if (action == 2) {
                    // Mode 1 sets the gallery level; any other mode sets the live level.
                    if (activity.mode != 1) {
                        int x = (int) event.getX();
                        event.getY();
                        // Example: width 1080 gives step 10, so a touch at x = 540 gives level 54;
                        // a touch past either edge gives 0 or 100.
                        int step = width / 100;
                        LiveCameraActivity.intensitySeekBar.setMax(100);
                        activity.setLiveLevel(activity.currentValue = levelAt(x, step));
                        LiveCameraActivity.intensitySeekBar.setProgress(activity.currentValue);
                    } else {
                        int x = (int) event.getX();
                        event.getY();
                        int step = width / 100;
                        LiveCameraActivity.intensitySeekBar.setMax(100);
                        activity.setGalleryLevel(activity.currentValue = levelAt(x, step));
                        LiveCameraActivity.intensitySeekBar.setProgress(activity.currentValue);
                    }
                }
            } else {
                // On release the pipeline is refreshed only while recording.
                if (activity.isRecording) {
                    activity.frameRecorder.refresh();
                }
            }
        } else if (activity.mode != 1) {
            int x = (int) event.getX();
            event.getY();
            int step = width / 100;
            LiveCameraActivity.intensitySeekBar.setMax(100);
            activity.setLiveLevel(activity.currentValue = levelAt(x, step));
            LiveCameraActivity.intensitySeekBar.setProgress(activity.currentValue);
            String s = "Down " + LiveCameraActivity.intensitySeekBar;
        } else {
            int x = (int) event.getX();
            event.getY();
            int step = width / 100;
            LiveCameraActivity.intensitySeekBar.setMax(100);
            activity.setGalleryLevel(activity.currentValue = levelAt(x, step));
            LiveCameraActivity.intensitySeekBar.setProgress(activity.currentValue);
            String s = "Down " + LiveCameraActivity.intensitySeekBar;
        }
        // Returning true consumes the down event, so move and up events keep arriving.
        return true;
    }

    /** The level a touch at x gives, one per step of the width, held between 0 and 100. */
    private static int levelAt(int x, int step) {
        return Math.max(0, Math.min(100, x / step));
    }
}

/*
 * Turns touches on VideoGalleryActivity's intensity track into progress values. Down and move
 * events convert the touch's x position into progress and store it in intensityProgress. They
 * apply it to the filter, or to the effect when selectedListType is 1, and mirror it on
 * intensitySeekBar. On release, the video pipeline is refreshed if playback is paused.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.util.Objects;

public final class SeekTouchListener implements View.OnTouchListener {
    public final VideoGalleryActivity activity;
    /**
     * Width in pixels of the touch track, used to map an x position to progress steps.
     */
    public final int trackWidth;

    public SeekTouchListener(VideoGalleryActivity activity, int trackWidth) {
        this.activity = activity;
        this.trackWidth = trackWidth;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        VideoGalleryActivity this$ = this.activity;
        int width = this.trackWidth;

        Objects.requireNonNull(this$);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (this$.selectedListType != 1) {
                    int xPos = (int) event.getX();
                    // width / 100 is the number of pixels per progress step, using integer
                    // division. A 500 px track gives 5, so a touch at x = 250 gives progress 50,
                    // and a 550 px track also gives 5.
                    int progress = xPos / (width / 100);
                    this$.intensityProgress = progress;

                    // The max is set to 100 before the progress is applied, so the bar's range is
                    // fixed when setProgress runs.
                    this$.intensitySeekBar.setMax(100);
                    this$.applyFilterIntensity(progress);
                    this$.intensitySeekBar.setProgress(progress);
                } else {
                    int xPos = (int) event.getX();

                    int progress = xPos / (width / 100);
                    this$.intensityProgress = progress;

                    this$.intensitySeekBar.setMax(100);
                    this$.applyEffectIntensity(progress);
                    this$.intensitySeekBar.setProgress(progress);

                }
                break;

            case MotionEvent.ACTION_MOVE:
                if (this$.selectedListType != 1) {
                    int xPos = (int) event.getX();
                    int progress = xPos / (width / 100);
                    this$.intensityProgress = progress;

                    this$.intensitySeekBar.setMax(100);
                    this$.applyFilterIntensity(progress);
                    this$.intensitySeekBar.setProgress(progress);
                } else {
                    int xPos = (int) event.getX();
                    int progress = xPos / (width / 100);
                    this$.intensityProgress = progress;

                    this$.intensitySeekBar.setMax(100);
                    this$.applyEffectIntensity(progress);
                    this$.intensitySeekBar.setProgress(progress);
                }
                break;

            case MotionEvent.ACTION_UP:
                // The up event applies no new value; it only refreshes videoPipeline when isPaused
                // is set.
                if (this$.isPaused) {
                    this$.videoPipeline.refresh();

                }
        }
        // Returning true consumes every event, including the down event, so the view keeps
        // receiving the move and up events of the same gesture.
        return true;
    }
}

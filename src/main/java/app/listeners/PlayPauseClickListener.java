/*
 * Toggles preview playback. wasPaused is false while the video plays and is flipped after either
 * branch runs.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class PlayPauseClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public PlayPauseClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity screen = PlayPauseClickListener.this.activity;
        if (!screen.wasPaused) {
            screen.videoView.pause();
            // Cancels pending progressUpdater runs so the seek bar stops moving while playback is
            // paused.
            screen.handler.removeCallbacks(screen.progressUpdater);
            screen.playButton.setVisibility(View.VISIBLE);
        } else {
            // Resumes from the seek bar position, which is in milliseconds because its max is the
            // duration. The first progress update runs 200 ms later.
            screen.videoView.seekTo(screen.seekBar.getProgress());
            screen.videoView.start();
            screen.handler.postDelayed(screen.progressUpdater, 200);
            screen.videoView.setVisibility(View.VISIBLE);
            screen.playButton.setVisibility(View.GONE);
        }
        screen.wasPaused = !screen.wasPaused;
    }
}

/*
 * Resets PreviewActivity's player UI when a video ends. It shows the video and play button,
 * rewinds to the start, zeroes the seek bar and time label, stops progress updates and sets
 * wasPaused.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.view.View;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.PreviewActivity;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final PreviewActivity activity;

    public PlaybackCompletionListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCompletion(MediaPlayer mp) {
        PreviewActivity this$ = this.activity;

        this$.videoView.setVisibility(View.VISIBLE);
        this$.playButton.setVisibility(View.VISIBLE);

        this$.videoView.seekTo(0);
        this$.seekBar.setProgress(0);
        this$.startTimeText.setText(this$.getString(R.string.tv_time_video));
        // Removing progressUpdater stops it from moving the seek bar forward again after the bar
        // has been reset to 0.
        this$.handler.removeCallbacks(this$.progressUpdater);

        this$.wasPaused = true;
    }
}

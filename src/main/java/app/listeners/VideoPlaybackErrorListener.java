/*
 * MediaPlayer error listener for the preview screen that tells the user the video cannot be
 * played.
 */
package app.listeners;

import android.media.MediaPlayer;
import android.widget.Toast;

import com.quavoro.videoeditor.activity.PreviewActivity;

import java.util.Objects;

public final class VideoPlaybackErrorListener
implements MediaPlayer.OnErrorListener {
    public final PreviewActivity activity;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int n, int n2) {
        PreviewActivity previewActivity = this.activity;
        Objects.requireNonNull(previewActivity);
        // Duration 1 is Toast.LENGTH_LONG.
        Toast.makeText(previewActivity, "can't play video", 1).show();
        // Returning true marks the error handled, so the player does not also call its completion
        // listener; the what and extra codes are not read.
        return true;
    }

    public VideoPlaybackErrorListener(PreviewActivity previewActivity) {
        this.activity = previewActivity;
    }
}

/*
 * Turns MediaPlayer completion into a call on the app's completion handler. The stored callback
 * must be a CompletionHandler. Its owner's completionCallback receives the VideoPlayer, not the
 * raw MediaPlayer, and nothing happens if that callback is null.
 */
package app.video.player;

import android.media.MediaPlayer;

import java.util.Objects;

import app.video.CompletionHandler;

public final class PlayerCompletionListener implements MediaPlayer.OnCompletionListener {

    public final VideoPlayer player;

    public final VideoPlayerApi.CompletionCallback callback;

    public PlayerCompletionListener(VideoPlayer videoPlayer, VideoPlayerApi.CompletionCallback completionCallback) {
        this.player = videoPlayer;
        this.callback = completionCallback;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        VideoPlayer videoPlayer = this.player;
        VideoPlayerApi.CompletionCallback completionCallback = this.callback;
        // A null player fails here with NullPointerException before any handler runs.
        Objects.requireNonNull(videoPlayer);
        VideoPlayerApi.CompletionCallback completionCallback2 = ((CompletionHandler) completionCallback).owner.completionCallback;
        if (completionCallback2 != null) {
            ((CompletionHandler) completionCallback2).onCompletion(videoPlayer);
        }
    }
}

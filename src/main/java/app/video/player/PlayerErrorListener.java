/*
 * Forwards MediaPlayer errors to a PlayerErrorHandler, passing the VideoPlayer together with the
 * what and extra codes.
 */
package app.video.player;

import android.media.MediaPlayer;

import java.util.Objects;

import app.video.PlayerErrorHandler;

public final class PlayerErrorListener implements MediaPlayer.OnErrorListener {

    public final VideoPlayer player;

    public final VideoPlayerApi.ErrorCallback callback;

    public PlayerErrorListener(VideoPlayer videoPlayer, VideoPlayerApi.ErrorCallback errorCallback) {
        this.player = videoPlayer;
        this.callback = errorCallback;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        VideoPlayer videoPlayer = this.player;
        VideoPlayerApi.ErrorCallback errorCallback = this.callback;
        Objects.requireNonNull(videoPlayer);
        // The handler's result goes back to MediaPlayer. True marks the error handled, while false
        // makes MediaPlayer call its completion listener.
        return ((PlayerErrorHandler) errorCallback).onError(videoPlayer, what, extra);
    }
}

/*
 * Forwards the MediaPlayer prepared event to a PreparedHandler, passing the VideoPlayer so the
 * handler sees the wrapper type. The stored callback must be a PreparedHandler, or the cast throws
 * ClassCastException.
 */
package app.video.player;

import android.media.MediaPlayer;

import java.util.Objects;

import app.video.PreparedHandler;

public final class PlayerPreparedListener implements MediaPlayer.OnPreparedListener {

    public final VideoPlayer player;

    public final VideoPlayerApi.PreparedCallback callback;

    public PlayerPreparedListener(VideoPlayer videoPlayer, VideoPlayerApi.PreparedCallback preparedCallback) {
        this.player = videoPlayer;
        this.callback = preparedCallback;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        VideoPlayer videoPlayer = this.player;
        VideoPlayerApi.PreparedCallback preparedCallback = this.callback;
        Objects.requireNonNull(videoPlayer);
        ((PreparedHandler) preparedCallback).onPrepared(videoPlayer);
    }
}

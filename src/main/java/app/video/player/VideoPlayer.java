package app.video.player;

import android.media.MediaPlayer;

/**
 * A plain MediaPlayer that meets VideoPlayerApi through its inherited methods.
 * Its callbacks hand the VideoPlayer on through the Player*Listener classes.
 */
public class VideoPlayer extends MediaPlayer implements VideoPlayerApi {

    public void setOnPreparedListener(VideoPlayerApi.PreparedCallback callback) {
        super.setOnPreparedListener(new PlayerPreparedListener(this, callback));
    }

    public void setOnCompletionListener(VideoPlayerApi.CompletionCallback callback) {
        super.setOnCompletionListener(new PlayerCompletionListener(this, callback));
    }

    public void setOnErrorListener(VideoPlayerApi.ErrorCallback callback) {
        super.setOnErrorListener(new PlayerErrorListener(this, callback));
    }
}

package app.video;

import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

/**
 * The video input's error handler: the failed player is no longer ready, so it is not started again. The error
 * counts as handled, so no completion follows it.
 */
public final class PlayerErrorHandler implements VideoPlayerApi.ErrorCallback {

    public final d.a.a.f.f_2 owner;

    public PlayerErrorHandler(d.a.a.f.f_2 owner) {
        this.owner = owner;
    }

    public boolean onError(VideoPlayer player, int what, int extra) {
        owner.M = false;
        return true;
    }
}

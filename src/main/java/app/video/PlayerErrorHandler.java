package app.video;

import cn.ezandroid.ezfilter.video.VideoInput;

import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

/**
 * The video input's error handler: the failed player is no longer ready, so it is not started again. The error
 * counts as handled, so no completion follows it.
 */
public final class PlayerErrorHandler implements VideoPlayerApi.ErrorCallback {

    public final VideoInput owner;

    public PlayerErrorHandler(VideoInput owner) {
        this.owner = owner;
    }

    public boolean onError(VideoPlayer player, int what, int extra) {
        owner.prepared = false;
        return true;
    }
}

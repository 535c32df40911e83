package app.video;

import cn.ezandroid.ezfilter.video.VideoInput;

import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

/**
 * The video input's prepared handler: the input is ready, and playback starts when the input was asked to
 * start once ready.
 */
public final class PreparedHandler implements VideoPlayerApi.PreparedCallback {

    public final VideoInput owner;

    public PreparedHandler(VideoInput owner) {
        this.owner = owner;
    }

    public void onPrepared(VideoPlayer player) {
        owner.prepared = true;
        if (owner.startWhenPrepared) {
            player.start();
        }
    }
}

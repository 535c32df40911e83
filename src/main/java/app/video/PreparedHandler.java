package app.video;

import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

/**
 * The video input's prepared handler: the input is ready, and playback starts when the input was asked to
 * start once ready.
 */
public final class PreparedHandler implements VideoPlayerApi.PreparedCallback {

    public final d.a.a.f.f_2 owner;

    public PreparedHandler(d.a.a.f.f_2 owner) {
        this.owner = owner;
    }

    public void onPrepared(VideoPlayer player) {
        owner.M = true;
        if (owner.L) {
            player.start();
        }
    }
}

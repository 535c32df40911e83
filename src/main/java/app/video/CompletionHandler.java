package app.video;

import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

/**
 * The video input's completion handler: a looping input plays its source again from the start.
 */
public final class CompletionHandler implements VideoPlayerApi.CompletionCallback {

    public final d.a.a.f.f_2 owner;

    public CompletionHandler(d.a.a.f.f_2 owner) {
        this.owner = owner;
    }

    public void onCompletion(VideoPlayer player) {
        if (owner.loop) {
            player.start();
        }
    }
}

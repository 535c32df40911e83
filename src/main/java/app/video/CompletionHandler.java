package app.video;

import cn.ezandroid.ezfilter.video.VideoInput;

import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

/**
 * The video input's completion handler: a looping input plays its source again from the start.
 */
public final class CompletionHandler implements VideoPlayerApi.CompletionCallback {

    public final VideoInput owner;

    public CompletionHandler(VideoInput owner) {
        this.owner = owner;
    }

    public void onCompletion(VideoPlayer player) {
        if (owner.loop) {
            player.start();
        }
    }
}

package app.video.player;

import android.media.MediaPlayer;

/**
 * A plain MediaPlayer that meets VideoPlayerApi through its inherited methods.
 */
public class VideoPlayer extends MediaPlayer implements VideoPlayerApi {
}

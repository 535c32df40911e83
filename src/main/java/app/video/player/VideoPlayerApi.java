/*
 * Lists the MediaPlayer methods the app uses, so VideoPlayer meets the interface by inheritance
 * alone.
 */
package app.video.player;

import android.content.Context;
import android.net.Uri;
import android.view.Surface;

import java.io.IOException;

public interface VideoPlayerApi {

    /**
     * The three callback types declare no methods; the Player*Listener classes cast them to
     * concrete handler classes before calling them.
     */
    interface CompletionCallback {
    }

    interface ErrorCallback {
    }

    interface PreparedCallback {
    }

    int getVideoHeight();

    void pause() throws IllegalStateException;

    void prepareAsync() throws IllegalStateException;

    int getVideoWidth();

    void release();

    void setDataSource(Context context, Uri uri) throws IOException, IllegalArgumentException, SecurityException, IllegalStateException;

    void setLooping(boolean looping);

    void setSurface(Surface surface);

    void setVolume(float leftVolume, float rightVolume);

    void start() throws IllegalStateException;
}

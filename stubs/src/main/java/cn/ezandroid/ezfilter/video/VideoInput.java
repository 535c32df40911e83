// Stand-in for EZFilter's VideoInput (cn.ezandroid.ezfilter.video.VideoInput): plain stand-in, not a renderer. It plays
// the source through the app's VideoPlayer and hears the player's prepared, completion and error events through the
// app's handlers; its frame is the source's frame at the playing position, and what it records is the source itself.
package cn.ezandroid.ezfilter.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.net.Uri;

import cn.ezandroid.ezfilter.core.FBORender;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.function.Function;

import app.video.CompletionHandler;
import app.video.PlayerErrorHandler;
import app.video.PreparedHandler;
import app.video.player.VideoPlayer;
import app.video.player.VideoPlayerApi;

public class VideoInput extends FBORender {

    /**
     * The player; null when the source could not be opened.
     */
    public VideoPlayerApi player;

    /**
     * True once the player is prepared.
     */
    public boolean prepared;

    /**
     * Start playing as soon as the player is prepared.
     */
    public boolean startWhenPrepared;

    /**
     * Told when the source has played to its end.
     */
    public VideoPlayerApi.CompletionCallback completionCallback;

    /**
     * Play the source again from the start when it ends.
     */
    public final boolean loop;

    private final Context context;
    private final Uri source;
    private VideoPlayer videoPlayer;

    public VideoInput(Context context, Uri source, boolean loop) {
        this.context = context;
        this.source = source;
        this.loop = loop;
        VideoPlayer videoPlayer = new VideoPlayer();
        CompletionHandler completionHandler = new CompletionHandler(this);
        completionCallback = completionHandler;
        videoPlayer.setOnPreparedListener(new PreparedHandler(this));
        videoPlayer.setOnCompletionListener(completionHandler);
        videoPlayer.setOnErrorListener(new PlayerErrorHandler(this));
        try {
            videoPlayer.setDataSource(context, source);
            videoPlayer.prepareAsync();
            this.videoPlayer = videoPlayer;
            player = videoPlayer;
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            videoPlayer.release();
        }
    }

    /**
     * The source's frame at the playing position, or a black frame when the source gives none.
     */
    @Override
    protected Bitmap frame(int width, int height) {
        Bitmap frame = retrieve(retriever ->
                retriever.getFrameAtTime(positionMs() * 1000L, MediaMetadataRetriever.OPTION_CLOSEST_SYNC));
        return frame != null ? frame : super.frame(width, height);
    }

    /**
     * Copies the source into out.
     */
    @Override
    protected void record(OutputStream out, int width, int height) throws IOException {
        String scheme = source.getScheme();
        try (InputStream in = scheme == null || "file".equals(scheme)
                ? new FileInputStream(source.getPath())
                : context.getContentResolver().openInputStream(source)) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
        }
    }

    /**
     * Width and height of the source's video, or null when the source tells none.
     */
    int[] videoSize() {
        return retrieve(retriever -> {
            String width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH);
            String height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT);
            return width != null && height != null ? new int[]{Integer.parseInt(width), Integer.parseInt(height)} : null;
        });
    }

    /**
     * What read takes from a retriever opened on the source, or null when the source cannot be read.
     */
    private <T> T retrieve(Function<MediaMetadataRetriever, T> read) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(context, source);
            return read.apply(retriever);
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    private int positionMs() {
        if (videoPlayer == null) {
            return 0;
        }
        try {
            return videoPlayer.getCurrentPosition();
        } catch (IllegalStateException e) {
            return 0;
        }
    }
}

package app.listeners;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.util.Objects;

public final class VideoScanListener implements f.a.a.b.d_2 {
    public final VideoGalleryActivity activity;

    public VideoScanListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    /**
     * Starts watching the activity's output path with a GalleryFileObserver that is given the
     * listener.
     */
    public final void a(f.a.a.b.c_2 listener) {
        VideoGalleryActivity this$ = this.activity;
        Objects.requireNonNull(this$);

        // The activity keeps the observer: a FileObserver that is garbage collected stops reporting.
        GalleryFileObserver observer = this$.fileObserver = new GalleryFileObserver(this$, this$.outputPath, listener);
        observer.startWatching();
    }
}

/*
 * Source for an RxJava Observable that watches VideoGalleryActivity's outputPath. On each
 * subscription it creates a GalleryFileObserver tied to that subscriber's emitter, stores it in
 * the activity's fileObserver field and starts watching.
 */
package app.listeners;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.util.Objects;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class VideoScanListener implements ObservableOnSubscribe<Object> {
    public final VideoGalleryActivity activity;

    public VideoScanListener(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    public final void subscribe(ObservableEmitter<Object> listener) {
        VideoGalleryActivity this$ = this.activity;
        Objects.requireNonNull(this$);

        // The activity keeps the observer: a FileObserver that is garbage collected stops reporting.
        GalleryFileObserver observer = this$.fileObserver = new GalleryFileObserver(this$, this$.outputPath, listener);
        // Watching starts only after the observer is stored, so file events reach the emitter from
        // this point on.
        observer.startWatching();
    }
}

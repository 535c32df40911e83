/*
 * Watches one path and pushes a signal into an RxJava emitter whenever a file opened for writing
 * there is closed.
 */
package app.listeners;

import android.os.FileObserver;

import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import io.reactivex.rxjava3.core.ObservableEmitter;

public class GalleryFileObserver extends FileObserver {

    public final ObservableEmitter<Object> listener;

    public GalleryFileObserver(VideoGalleryActivity activity, String path, ObservableEmitter<Object> listener) {
        super(path);
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        // The item emitted is the emitter itself and carries no data. onEvent runs on
        // FileObserver's own thread, and no event arrives before startWatching().
        if (event == FileObserver.CLOSE_WRITE) {
            listener.onNext(listener);
        }
    }
}

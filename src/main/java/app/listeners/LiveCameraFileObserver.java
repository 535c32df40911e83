package app.listeners;

import android.os.FileObserver;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

/**
 * Reacts only to CLOSE_WRITE, when a writer closes the file; the activity argument is not kept.
 * onEvent runs on the FileObserver thread.
 */
public class LiveCameraFileObserver extends FileObserver {

    public final f.a.a.b.c_2 listener;

    public LiveCameraFileObserver(LiveCameraActivity activity, String path, f.a.a.b.c_2 listener) {
        super(path);
        this.listener = listener;
    }

    @Override
    public void onEvent(int event, String path) {
        if (event == FileObserver.CLOSE_WRITE) {
            f.a.a.b.c_2 listener = LiveCameraFileObserver.this.listener;
            ((f.a.a.f.e.a.b_2.a) listener).c(listener);
        }
    }
}

package app.listeners;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class CameraObserverListener
implements f.a.a.b.d_2 {
    public final LiveCameraActivity activity;

    @Override
    public final void a(f.a.a.b.c_2 recorder) {
        LiveCameraActivity liveCameraActivity = this.activity;
        Objects.requireNonNull(liveCameraActivity);
        // A new observer on outputPath is created and started each time a recorder reports it is
        // ready; the activity keeps it, as a FileObserver that is garbage collected stops reporting.
        (liveCameraActivity.fileObserver = new LiveCameraFileObserver(liveCameraActivity, liveCameraActivity.outputPath, recorder)).startWatching();
    }

    public CameraObserverListener(LiveCameraActivity liveCameraActivity) {
        this.activity = liveCameraActivity;
    }
}

package app.listeners;

import app.recorder.VideoRecorder;
import app.recorder.VideoRecorderCallback;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

public final class CameraObserverListener
implements VideoRecorderCallback {
    public final LiveCameraActivity activity;

    @Override
    public final void onRecorderReady(VideoRecorder recorder) {
        LiveCameraActivity liveCameraActivity = this.activity;
        Objects.requireNonNull(liveCameraActivity);
        // A new observer on videoDirectory is created and started each time a recorder reports it
        // is ready.
        new LiveCameraFileObserver(liveCameraActivity, liveCameraActivity.videoDirectory, recorder).startWatching();
    }

    public CameraObserverListener(LiveCameraActivity liveCameraActivity) {
        this.activity = liveCameraActivity;
    }
}

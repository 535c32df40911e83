package app.listeners;

import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.util.Objects;

import io.reactivex.rxjava3.core.ObservableEmitter;
import io.reactivex.rxjava3.core.ObservableOnSubscribe;

public final class CameraObserverListener
implements ObservableOnSubscribe<Object> {
    public final LiveCameraActivity activity;

    @Override
    public final void subscribe(ObservableEmitter<Object> recorder) {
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

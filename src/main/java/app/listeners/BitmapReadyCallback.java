/*
 * Receives a captured bitmap and hands the saving work to the live camera activity's UI thread.
 * runOnUiThread runs it at once if already on that thread, or queues it otherwise.
 */
package app.listeners;

import android.graphics.Bitmap;

import app.effect.capture.BitmapReadyListener;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class BitmapReadyCallback implements BitmapReadyListener {

    public final LiveCameraActivity activity;

    public BitmapReadyCallback(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onBitmapReady(Bitmap bitmap) {
        LiveCameraActivity activity = this.activity;
        activity.runOnUiThread(new SaveBitmapRunnable(activity, bitmap));
    }
}

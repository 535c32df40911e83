/*
 * RxJava consumer that runs when the live camera's export signal arrives. It hides the save
 * progress layout and builds a PreviewActivity intent with outputPath as extra_video_path and
 * check_create_video set to true. It then passes the intent to the interstitial manager inside an
 * AdClosedLiveCameraStart that also holds the activity.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.quavoro.videoeditor.activity.LiveCameraActivity;
import com.quavoro.videoeditor.activity.PreviewActivity;

import io.reactivex.rxjava3.functions.Consumer;

public final class LiveCameraExportCallback implements Consumer<Object> {

    public final LiveCameraActivity activity;

    public LiveCameraExportCallback(LiveCameraActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object ignored) {
        LiveCameraActivity cameraActivity = LiveCameraExportCallback.this.activity;
        cameraActivity.saveProgressLayout.setVisibility(View.GONE);
        Intent previewIntent = new Intent(cameraActivity, PreviewActivity.class);
        previewIntent.putExtra("extra_video_path", cameraActivity.outputPath);
        previewIntent.putExtra("check_create_video", true);
        InterstitialAdManager.getInstance().showAd(cameraActivity, new AdClosedLiveCameraStart(cameraActivity, previewIntent));
    }
}

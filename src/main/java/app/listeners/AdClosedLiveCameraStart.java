/*
 * Ad-closed callback for the live camera screen. It launches the stored intent from the live
 * camera activity and then finishes that activity, so Back does not return to the camera.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

public final class AdClosedLiveCameraStart implements InterstitialAdManager.AdClosedCallback {

    public final LiveCameraActivity activity;
    public final Intent intent;

    public AdClosedLiveCameraStart(LiveCameraActivity activity, Intent intent) {
        this.activity = activity;
        this.intent = intent;
    }

    @Override
    public final void onAdClosed() {
        Activity act = activity;
        act.startActivity(intent);
        act.finish();
    }
}

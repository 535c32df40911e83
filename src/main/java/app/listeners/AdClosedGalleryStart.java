/*
 * Callback given to the interstitial ad manager. When the ad closes, it starts the stored intent
 * from the gallery activity and then finishes that activity, so the gallery does not stay on the
 * back stack.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

public final class AdClosedGalleryStart implements InterstitialAdManager.AdClosedCallback {

    public final VideoGalleryActivity activity;
    public final Intent intent;

    public AdClosedGalleryStart(VideoGalleryActivity activity, Intent intent) {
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

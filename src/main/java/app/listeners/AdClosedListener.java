/*
 * Continues navigation after an interstitial ad closes by starting the stored Intent from the
 * stored PreviewActivity and then finishing that activity, so Back does not return to it.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class AdClosedListener implements InterstitialAdManager.AdClosedCallback {
    public final PreviewActivity activity;
    public final Intent intent;

    public AdClosedListener(PreviewActivity activity, Intent i) {
        this.activity = activity;
        this.intent = i;
    }

    public final void onAdClosed() {
        Activity this$ = this.activity;
        Intent i = this.intent;
        this$.startActivity(i);
        this$.finish();
   }
}

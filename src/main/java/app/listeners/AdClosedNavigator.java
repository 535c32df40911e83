/*
 * Interstitial-ad callback for the creation screen: once the ad is closed it opens the stored
 * intent and then ends that activity.
 */
package app.listeners;

import android.app.Activity;
import android.content.Intent;

import app.ads.InterstitialAdManager;
import com.quavoro.videoeditor.activity.MyCreationActivity;

public final class AdClosedNavigator
implements InterstitialAdManager.AdClosedCallback {
    public final MyCreationActivity activity;
    public final Intent intent;

    @Override
    public final void onAdClosed() {
        Activity activity = this.activity;
        activity.startActivity(this.intent);
        // Finishing after the start removes the creation screen from the back stack, so Back from
        // the new screen does not return to it.
        activity.finish();
    }

    public AdClosedNavigator(MyCreationActivity myCreationActivity, Intent intent) {
        this.activity = myCreationActivity;
        this.intent = intent;
    }
}

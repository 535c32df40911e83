/*
 * Reacts to an app-open ad's full-screen events for an AppOpenManager and a show callback. Showing
 * sets the static isShowingAd flag. Dismissal clears the ad and the flag and starts the next load.
 * Both dismissal and a failed show end with the callback's onAdComplete.
 */
package app.ads;

import com.zenlavo.ads.AppOpenManager;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

import app.listeners.SplashAdNavigator;

public class AppOpenAdCallback extends FullScreenContentCallback {
    public final AppOpenManager manager;
    public final AppOpenManager.AdShowCallback callback;

    public AppOpenAdCallback(AppOpenManager appOpenManager, AppOpenManager.AdShowCallback adShowCallback) {
        this.manager = appOpenManager;
        this.callback = adShowCallback;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        AppOpenManager appOpenManager = this.manager;
        appOpenManager.appOpenAd = null;
        AppOpenManager.isShowingAd = false;
        // The stored ad was cleared just above, so this load fetches a replacement for the next
        // show.
        appOpenManager.loadAd();
        AppOpenManager.AdShowCallback adShowCallback = this.callback;
        // The callback must be a SplashAdNavigator, since it is cast before onAdComplete runs; a
        // null callback skips the notice.
        if (adShowCallback != null) {
            ((SplashAdNavigator) adShowCallback).onAdComplete();
        }
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError adError) {
        AppOpenManager.AdShowCallback adShowCallback = this.callback;
        if (adShowCallback != null) {
            ((SplashAdNavigator) adShowCallback).onAdComplete();
        }
    }

    @Override
    public void onAdShowedFullScreenContent() {
        AppOpenManager.isShowingAd = true;
    }
}

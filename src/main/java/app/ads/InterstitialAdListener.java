/*
 * Relays interstitial events to an InterstitialAdManager. Only a close has an effect: it runs the
 * manager's stored close callback and then requests the next ad.
 */
package app.ads;

import com.google.android.gms.ads.AdListener;

public class InterstitialAdListener extends AdListener {
    public final InterstitialAdManager adManager;

    public InterstitialAdListener(InterstitialAdManager manager) {
        this.adManager = manager;
    }

    @Override
    public void onAdClosed() {
        InterstitialAdManager.AdClosedCallback callback = this.adManager.closeCallback;
        if (callback != null) {
            callback.onAdClosed();
        }
        // Preloading on close lets a later showAd find an ad already loaded.
        this.adManager.preloadAd();
    }

    @Override
    public void onAdFailedToLoad(int i) {
        String t = InterstitialAdManager.TAG;
    }

    @Override
    public void onAdLeftApplication() {
    }

    @Override
    public void onAdLoaded() {
        String t = InterstitialAdManager.TAG;
    }

    @Override
    public void onAdOpened() {
    }
}

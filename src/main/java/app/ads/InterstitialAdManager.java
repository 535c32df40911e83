/*
 * Shows preloaded interstitial ads at most once per 45 seconds. preloadAd requests an ad into
 * interstitialAd. showAd calls the caller's callback at once when no ad is ready or the pause has
 * not passed; otherwise it stores the callback in closeCallback, shows a loading dialog and shows
 * the ad a second later. InterstitialAdListener later runs closeCallback and preloads the next ad.
 */
package app.ads;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;

import com.zenlavo.ads.AppOpenManager;
import com.zenlavo.quavoro.photoglitch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import androidx.appcompat.app.AlertDialog;

public class InterstitialAdManager {
    public static final  String TAG = "f";
    public static InterstitialAdManager instance;

    /**
     * This field is set outside this class. While it is null, preloadAd requests nothing and
     * showAd goes straight to the callback.
     */
    public InterstitialAd interstitialAd;
    public AppOpenManager appOpenManager;
    public InterstitialAdManager.AdClosedCallback closeCallback;
    public AlertDialog loadingDialog;

    /**
     * Holds the time of the last show in milliseconds since the epoch; the starting value of 0
     * lets the first show through.
     */
    public long lastShownTime = 0;


    public static InterstitialAdManager getInstance()
    {
        if (instance == null)
            instance = new InterstitialAdManager();
        return instance;
    }

    public  interface AdClosedCallback {
        void onAdClosed();
    }

    /**
     * Skips when a load is running or an ad is waiting, so at most one request is open at a time.
     */
    public final void preloadAd() {
        if (interstitialAd != null && !interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
            adRequestBuilder.addTestDevice("A209475606B05E2BDF988495DD250BE6");
            adRequestBuilder.addTestDevice("B3EEABB8EE11C2BE770B684D95219ECB");
            AdRequest adRequest = adRequestBuilder.build();
            interstitialAd.loadAd(adRequest);
        }
    }

    public void showAd(final Activity activity, final AdClosedCallback callback) {

        if (!(interstitialAd != null && interstitialAd.isLoaded())) {
            preloadAd();
            // The callback must not be null, because it is called directly on every skip path.
            callback.onAdClosed();
            return;
        }

        long startTime = System.currentTimeMillis();
        int limit = 45000;   // millisecond.
        // For example, with the last show at 100000 ms, a call at 130000 is 30000 apart and
        // skipped, while a call at 146000 is 46000 apart and shows.
        if (startTime - lastShownTime < limit) {
            callback.onAdClosed();
            return;
        } else {
            lastShownTime = startTime;
        }

        this.closeCallback = callback;

        if (interstitialAd != null && interstitialAd.isLoaded()) {
            AlertDialog.Builder loadingDialogBuilder = new AlertDialog.Builder(activity);
            LayoutInflater inflater = activity.getLayoutInflater();
            View view = inflater.inflate(R.layout.dialog_loading_before_showing_ad, null);
            loadingDialogBuilder.setView(view);
            loadingDialog = loadingDialogBuilder.create();
            loadingDialog.setCanceledOnTouchOutside(false);
            if (loadingDialog.getWindow() != null) {
                loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
            }

            if (!activity.isFinishing() && !activity.isDestroyed()) {
                loadingDialog.show();
            }

            // Handler() binds to the calling thread's Looper, so showAd must run on a thread that
            // has one.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Dismiss the loading dialog.
                    if (!activity.isFinishing() && !activity.isDestroyed()) {
                        if (loadingDialog != null && loadingDialog.isShowing()) {
                            loadingDialog.dismiss();
                        }
                    }

                    // Show the ad.
                    interstitialAd.show();
                }
            }, 1000);
        } else {
            callback.onAdClosed();
        }
    }

}

/*
 * Runs from the splash screen and chooses between going straight home and first showing an
 * app-open ad. With showAd false it opens the home screen at once. Otherwise it goes home at once
 * when an ad is already showing, none is loaded, or one was shown under 45 seconds ago; else it
 * shows a loading dialog and, one second later, hands the ad to ShowAppOpenAdTask. Both ad routes
 * share one SplashAdNavigator, which is called directly or wrapped in AppOpenAdCallback.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import app.ads.AppOpenAdCallback;
import app.ads.InterstitialAdManager;
import app.ads.ShowAppOpenAdTask;
import com.zenlavo.ads.AppOpenManager;
import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.SplashScreenActivity;

import java.util.Objects;

public final class AdThenHomeRunnable
implements Runnable {
    public final SplashScreenActivity activity;
    public final boolean showAd;

    @Override
    public final void run() {
        SplashScreenActivity splashScreenActivity = this.activity;
        boolean bl = this.showAd;
        Objects.requireNonNull(splashScreenActivity);
        if (bl) {
            AppOpenManager appOpenManager = InterstitialAdManager.getInstance().appOpenManager;
            SplashAdNavigator splashAdNavigator = new SplashAdNavigator(splashScreenActivity);
            // When no ad can be shown, loadAd requests a new one while the user is sent home
            // without waiting.
            if (AppOpenManager.isShowingAd || !appOpenManager.isAdAvailable()) {
                appOpenManager.loadAd();
                splashAdNavigator.onAdComplete();
            } else {
                long l = System.currentTimeMillis();
                long l2 = InterstitialAdManager.getInstance().lastShownTime;
                Objects.requireNonNull(InterstitialAdManager.getInstance());
                // lastShownTime is in milliseconds and shared with the interstitial manager: with
                // lastShownTime 100000, an ad is allowed from 145000 on; at 130000 the gap of
                // 30000 is below 45000 and the user goes straight home.
                if (l - l2 >= 45000L) {
                    // The time is stamped before the ad is shown, so a second launch within 45
                    // seconds skips the ad even if this one never appears.
                    InterstitialAdManager.getInstance().lastShownTime = l;
                    AppOpenAdCallback appOpenAdCallback = new AppOpenAdCallback(appOpenManager, splashAdNavigator);
                    AlertDialog.Builder loadingDialogBuilder = new AlertDialog.Builder(splashScreenActivity);
                    View view = splashScreenActivity.getLayoutInflater().inflate(R.layout.dialog_loading_before_showing_ad, null);
                    loadingDialogBuilder.setView(view);
                    appOpenManager.loadingDialog = loadingDialogBuilder.create();
                    appOpenManager.loadingDialog.setCanceledOnTouchOutside(false);
                    if (appOpenManager.loadingDialog.getWindow() != null) {
                        // Color 0 is fully transparent, so only the inflated layout is drawn,
                        // without the default dialog background.
                        appOpenManager.loadingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                    }
                    // Showing a dialog on a finishing or destroyed activity throws, so the dialog
                    // is skipped then, but the delayed ad task is still posted.
                    if (!splashScreenActivity.isFinishing() && !splashScreenActivity.isDestroyed()) {
                        appOpenManager.loadingDialog.show();
                    }
                    // new Handler() binds to the calling thread's looper, so run must be called on
                    // a thread that has one, such as the main thread.
                    new Handler().postDelayed(new ShowAppOpenAdTask(appOpenManager, splashScreenActivity, appOpenAdCallback), 1000L);
                } else {
                    splashAdNavigator.onAdComplete();
                }
            }
        } else {
            splashScreenActivity.startActivity(new Intent(splashScreenActivity, HomeScreenActivity.class));
            splashScreenActivity.finish();
        }
    }

    public AdThenHomeRunnable(SplashScreenActivity splashScreenActivity, boolean bl) {
        this.activity = splashScreenActivity;
        this.showAd = bl;
    }
}

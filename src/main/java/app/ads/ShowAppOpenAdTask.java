/*
 * Closes the AppOpenManager's loading dialog if the given activity is still alive, then shows the
 * manager's app-open ad on the manager's currentActivity with the stored full-screen callback.
 */
package app.ads;

import android.app.Activity;
import android.app.Dialog;

import com.zenlavo.ads.AppOpenManager;
import com.google.android.gms.ads.FullScreenContentCallback;

import java.util.Objects;

public class ShowAppOpenAdTask implements Runnable{
    public final AppOpenManager manager;
    public final Activity activity;
    public final FullScreenContentCallback callback;

    public ShowAppOpenAdTask(AppOpenManager appOpenManager, Activity activity2, FullScreenContentCallback fullScreenContentCallback) {
        this.manager = appOpenManager;
        this.activity = activity2;
        this.callback = fullScreenContentCallback;
    }

    @Override
    public void run() {
        AppOpenManager appOpenManager = this.manager;
        Activity activity2 = this.activity;
        Objects.requireNonNull(appOpenManager);
        if (!activity2.isFinishing() && !activity2.isDestroyed()) {
            Dialog dialog = appOpenManager.loadingDialog;
            if (dialog != null && dialog.isShowing()) {
                appOpenManager.loadingDialog.dismiss();
            }
        }
        // appOpenAd must be non-null when the task runs. The ad is shown on currentActivity, not
        // on the activity checked above.
        this.manager.appOpenAd.show(this.manager.currentActivity, this.callback);
    }
}

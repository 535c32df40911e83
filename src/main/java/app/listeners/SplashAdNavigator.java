/*
 * Ad callback that ends the splash screen, opening the home screen and finishing the splash so
 * Back cannot return to it.
 */
package app.listeners;

import android.content.Intent;

import com.zenlavo.ads.AppOpenManager;
import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.SplashScreenActivity;

import java.util.Objects;

public final class SplashAdNavigator
implements AppOpenManager.AdShowCallback {
    public final SplashScreenActivity activity;

    @Override
    public final void onAdComplete() {
        // AdThenHomeRunnable also calls this directly when no ad is shown, so both ad outcomes
        // leave the splash screen here.
        SplashScreenActivity splashScreenActivity = this.activity;
        Objects.requireNonNull(splashScreenActivity);
        splashScreenActivity.startActivity(new Intent(splashScreenActivity, HomeScreenActivity.class));
        splashScreenActivity.finish();
    }

    public SplashAdNavigator(SplashScreenActivity splashScreenActivity) {
        this.activity = splashScreenActivity;
    }
}

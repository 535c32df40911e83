/*
 * Home screen click handler that opens this app's listing in the store app. If no app handles the
 * market scheme, it falls back to the store's web page.
 */
package app.listeners;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.util.Utils;
import com.quavoro.videoeditor.activity.HomeScreenActivity;

import java.util.Objects;

public final class RateAppClick implements View.OnClickListener {

    public final HomeScreenActivity activity;

    public RateAppClick(HomeScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        Activity activity = this.activity;
        Objects.requireNonNull(activity);
        // The market Uri carries this app's package name as the details id.
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(Utils.newBuilderWith("market://details?id=").append(activity.getPackageName()).toString()));
        try {
            activity.startActivity(intent);
        }
        catch (ActivityNotFoundException anfe) {
            activity.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(Utils.newBuilderWith("http://play.google.com/store/apps/details?id=").append(activity.getPackageName()).toString())));
        }
    }
}

/*
 * Click handler for the preview screen's back button that sends the tap through onBackPressed,
 * matching the system Back key.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class PreviewBackClick implements View.OnClickListener {

    public final PreviewActivity activity;

    public PreviewBackClick(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

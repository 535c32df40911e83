/*
 * Click handler for the crop screen's back button that routes the tap through onBackPressed, so it
 * acts like the system Back key.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.ImageCropActivity;

public final class ImageCropBackClick implements View.OnClickListener {

    public final ImageCropActivity activity;

    public ImageCropBackClick(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.onBackPressed();
    }
}

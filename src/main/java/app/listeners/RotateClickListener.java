/*
 * Rotates the crop image by 90 degrees and sets isProcessing. With that flag set,
 * CropSaveClickListener opens the editor at once instead of after an ad.
 */
package app.listeners;

import android.view.View;

import com.quavoro.videoeditor.activity.ImageCropActivity;

public final class RotateClickListener implements View.OnClickListener {

    public final ImageCropActivity activity;

    public RotateClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageCropActivity activity = RotateClickListener.this.activity;
        activity.isProcessing = true;
        activity.cropImageView.rotateImage(90);
    }
}

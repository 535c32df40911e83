/*
 * Click handler that copies the edited view into a bitmap and starts the save task on it.
 */
package app.listeners;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.quavoro.videoeditor.activity.ImageEditActivity;

public final class SaveBitmapClick
implements View.OnClickListener {
    public final ImageEditActivity activity;

    @Override
    public final void onClick(View view) {
        ImageEditActivity imageEditActivity = this.activity;
        // The bitmap takes the view's current size in ARGB_8888, 4 bytes a pixel: a 1080 by 1080
        // view uses about 4.7 MB. A view not yet laid out has width 0, and createBitmap throws on
        // that.
        imageEditActivity.savedBitmap = Bitmap.createBitmap(imageEditActivity.sourceView.getWidth(), imageEditActivity.sourceView.getHeight(), Bitmap.Config.ARGB_8888);
        imageEditActivity.sourceView.draw(new Canvas(imageEditActivity.savedBitmap));
        ImageEditActivity.setProgressVisible(imageEditActivity.progressView, false);
        imageEditActivity.new SaveImageTask(null).execute();
    }

    public SaveBitmapClick(ImageEditActivity imageEditActivity) {
        this.activity = imageEditActivity;
    }
}

/*
 * Click handler that leaves the image editor for the home screen.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;

import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.ImageEditActivity;

import java.util.Objects;

public final class GoHomeClick
implements View.OnClickListener {
    public final ImageEditActivity activity;

    @Override
    public final void onClick(View view) {
        ImageEditActivity imageEditActivity = this.activity;
        Objects.requireNonNull(imageEditActivity);
        imageEditActivity.startActivity(new Intent(imageEditActivity, HomeScreenActivity.class));
        // Finishing after the start removes the editor from the back stack, so Back on the home
        // screen does not return to it.
        imageEditActivity.finish();
    }

    public GoHomeClick(ImageEditActivity imageEditActivity) {
        this.activity = imageEditActivity;
    }
}

/*
 * Lets the user pick an image from HomeScreenActivity's dialog. It stores a fresh EasyImage picker
 * on the activity and clears that picker's earlier state. It then launches the system gallery
 * picker for a single image with request code 34962 and dismisses the dialog.
 */
package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quavoro.videoeditor.activity.HomeScreenActivity;

import pl.aprilapps.easyphotopicker.EasyImage;

import java.util.Objects;

public final class ImagePickListener implements View.OnClickListener {
    public final HomeScreenActivity activity;
    public final Dialog dialog;

    public ImagePickListener(HomeScreenActivity activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        HomeScreenActivity this$ = this.activity;
        Dialog dialog = this.dialog;
        Objects.requireNonNull(this$);

        EasyImage.Builder builder = new EasyImage.Builder(this$);
        // The picker takes the Builder's context, title, folder, chooser type and state handler,
        // with both boolean options false and the last argument null.
        EasyImage picker = new EasyImage(builder.context, builder.chooserTitle, builder.folderName, false,
                builder.chooserType, false, builder.easyImageStateHandler, null);
        // Kept in the activity's imagePicker field so it is still reachable after this method
        // returns, when the pick result comes back.
        this$.imagePicker = picker;

        picker.cleanup();
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // ALLOW_MULTIPLE set to false limits the pick to one image.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);

        this$.startActivityForResult(intent, 34962);
        dialog.dismiss();
    }
}

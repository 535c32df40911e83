package app.listeners;

import android.app.Dialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

import com.quavoro.videoeditor.activity.HomeScreenActivity;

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

        j.a.a.c_2.a builder = new j.a.a.c_2.a(this$);
        j.a.a.c_2 picker = new j.a.a.c_2(builder.e, builder.a_4, builder.b, false, builder.c, false, builder.d, null);
        // The picker is stored on the activity. The result comes back there under request code
        // 34962.
        this$.imagePicker = picker;

        picker.a();
        Intent intent = new Intent("android.intent.action.PICK", MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Only one image can be picked.
        intent.putExtra("android.intent.extra.ALLOW_MULTIPLE", false);

        this$.startActivityForResult(intent, 34962);
        dialog.dismiss();
    }
}

/*
 * Stateless dialog button handler that only dismisses the dialog it is called for, so the shared
 * INSTANCE can serve any number of dialogs.
 */
package app.listeners;

import android.app.AlertDialog;
import android.content.DialogInterface;

import com.quavoro.videoeditor.activity.PreviewActivity;

public final class DialogDismissClickListener implements DialogInterface.OnClickListener {

    public static final DialogDismissClickListener INSTANCE = new DialogDismissClickListener();

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        AlertDialog alertDialog = PreviewActivity.alertDialog;
        dialog.dismiss();
    }
}

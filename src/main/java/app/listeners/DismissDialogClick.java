package app.listeners;

import android.app.Dialog;
import android.content.DialogInterface;
import android.view.View;

public final class DismissDialogClick implements View.OnClickListener, DialogInterface.OnClickListener {

    /**
     * Holds no dialog: the shared instance closes whichever dialog's button it is set on.
     */
    public static final DismissDialogClick INSTANCE = new DismissDialogClick(null);

    public final Dialog dialog;

    /**
     * Holds the dialog so a view click can close it.
     */
    public DismissDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        Dialog dialog = this.dialog;
        dialog.dismiss();
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}

package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class DismissDialogClick implements View.OnClickListener {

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
}

/*
 * Click listener that dismisses the dialog given to its constructor, whatever view was clicked.
 */
package app.listeners;

import android.app.Dialog;
import android.view.View;

public final class CloseDialogClick
implements View.OnClickListener {
    public final Dialog dialog;

    @Override
    public final void onClick(View view) {
        this.dialog.dismiss();
    }

    public CloseDialogClick(Dialog dialog) {
        this.dialog = dialog;
    }
}

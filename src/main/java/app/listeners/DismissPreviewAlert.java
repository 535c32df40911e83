/*
 * Stateless button handler whose single shared INSTANCE dismisses the dialog it is attached to,
 * whatever button was pressed.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissPreviewAlert implements DialogInterface.OnClickListener {

    public static final DismissPreviewAlert INSTANCE = new DismissPreviewAlert();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

/*
 * One shared, stateless INSTANCE that closes the dialog whose button was pressed and does nothing
 * else, whichever button fired.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissPreviewDialog implements DialogInterface.OnClickListener {

    public static final DismissPreviewDialog INSTANCE = new DismissPreviewDialog();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

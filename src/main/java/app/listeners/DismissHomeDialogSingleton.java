/*
 * Shared stateless dialog button handler that only dismisses whichever dialog it fires on. The
 * single INSTANCE serves every dialog.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissHomeDialogSingleton implements DialogInterface.OnClickListener {

    public static final DismissHomeDialogSingleton INSTANCE = new DismissHomeDialogSingleton();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

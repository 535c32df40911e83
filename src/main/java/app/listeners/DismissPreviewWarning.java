/*
 * Stateless dialog listener: its shared INSTANCE only dismisses the dialog it fires on, whatever
 * button index arrives.
 */
package app.listeners;

import android.content.DialogInterface;

public final class DismissPreviewWarning implements DialogInterface.OnClickListener {

    public static final DismissPreviewWarning INSTANCE = new DismissPreviewWarning();

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
    }
}

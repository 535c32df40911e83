/*
 * Opens a loading dialog on VideoFragment when the scan is subscribed. It stores the dialog in the
 * fragment's progressDialog, where ShowResultsConsumer dismisses it.
 */
package app.fragment;

import android.app.ProgressDialog;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.functions.Consumer;

public final class ShowLoadingConsumer implements Consumer<Disposable> {
    public final VideoFragment fragment;

    @Override
    public final void accept(Disposable disposable) {
        // Skipped while the activity is finishing, which leaves progressDialog as it was.
        if (!fragment.requireActivity().isFinishing()) {
            fragment.progressDialog = new ProgressDialog(fragment.context);
            fragment.progressDialog.setMessage("Loading...");
            fragment.progressDialog.setCancelable(false);
            fragment.progressDialog.setCanceledOnTouchOutside(true);
            fragment.progressDialog.show();
        }
    }

    public ShowLoadingConsumer(VideoFragment fragment) {
        this.fragment = fragment;
    }
}

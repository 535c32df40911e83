package app.fragment;

import android.app.ProgressDialog;

/**
 * Opens the loading dialog and stores it on the fragment so ShowResultsConsumer can dismiss it.
 */
public final class ShowLoadingConsumer implements f.a.a.e.b_2 {
    public final VideoFragment fragment;

    @Override
    public final void a(Object disposable) {
        // No dialog is shown for a finishing activity, so progressDialog may stay null.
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

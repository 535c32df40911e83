// Stand-in for androidx.fragment.app.Fragment (fragment AAR): created, given its view from
// onCreateView, told onViewCreated and onResume, and destroyed with its activity by its FragmentManager.
package androidx.fragment.app;

import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {
    FragmentActivity activity;
    String tag;
    View view;
    ViewGroup container;

    public Fragment() {
    }

    /**
     * Lifecycle bodies here are empty and unchecked; the real Fragment throws
     * SuperNotCalledException when an override skips the super call.
     */
    public void onCreate(Bundle savedInstanceState) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onDestroy() {
    }

    public final FragmentActivity getActivity() {
        return activity;
    }

    public final FragmentActivity requireActivity() {
        if (activity == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return activity;
    }

    public final Resources getResources() {
        return requireActivity().getResources();
    }

    public View getView() {
        return view;
    }
}

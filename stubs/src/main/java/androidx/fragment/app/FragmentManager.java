// Stand-in for androidx.fragment.app.FragmentManager (fragment AAR): keeps an activity's fragments,
// puts their views in their containers and moves them through the activity's resume and destroy.
package androidx.fragment.app;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import java.util.ArrayList;

public class FragmentManager {
    private final FragmentActivity activity;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private boolean resumed;

    FragmentManager(FragmentActivity activity) {
        this.activity = activity;
    }

    Fragment findFragmentByTag(String tag) {
        for (Fragment fragment : fragments) {
            if (tag.equals(fragment.tag)) {
                return fragment;
            }
        }
        return null;
    }

    /** Adds a new fragment: onCreate, then its view in the container (and onResume if the activity is resumed). */
    void add(ViewGroup container, Fragment fragment, String tag) {
        fragment.tag = tag;
        fragment.activity = activity;
        fragments.add(fragment);
        fragment.onCreate(null);
        attach(container, fragment);
    }

    /** Creates the fragment's view and puts it in the container. */
    void attach(ViewGroup container, Fragment fragment) {
        fragment.container = container;
        fragment.view = fragment.onCreateView(LayoutInflater.from(activity), container, null);
        if (fragment.view != null) {
            container.addView(fragment.view);
            fragment.onViewCreated(fragment.view, null);
        }
        if (resumed) {
            fragment.onResume();
        }
    }

    /** Takes the fragment's view out of its container; the fragment itself is kept for a later attach. */
    void detach(Fragment fragment) {
        if (fragment.view != null) {
            fragment.container.removeView(fragment.view);
        }
        fragment.view = null;
        fragment.container = null;
    }

    void dispatchResume() {
        resumed = true;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onResume();
        }
    }

    void dispatchPause() {
        resumed = false;
    }

    void dispatchDestroy() {
        resumed = false;
        for (Fragment fragment : new ArrayList<>(fragments)) {
            fragment.onDestroy();
            fragment.activity = null;
        }
        fragments.clear();
    }
}

// Stand-in for androidx.fragment.app.FragmentPagerAdapter (fragment AAR): a PagerAdapter
// whose pages are fragments, kept by the FragmentManager under a tag per pager and position; page
// views are added and removed in batches that finishUpdate (b) carries out.
package androidx.fragment.app;

import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;

public abstract class FragmentPagerAdapter extends PagerAdapter {
    private final FragmentManager fragmentManager;
    private final ArrayList<Runnable> pending = new ArrayList<>();

    public FragmentPagerAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public abstract Fragment getItem(int position);

    /** The pager needs an id, since the fragments are kept under tags made from it. */
    @Override
    public void startUpdate(ViewGroup container) {
        if (container.getId() == View.NO_ID) {
            throw new IllegalStateException("ViewPager with adapter " + this + " requires a view id");
        }
    }

    @Override
    public Object instantiateItem(final ViewGroup container, int position) {
        final String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment existing = fragmentManager.findFragmentByTag(tag);
        final Fragment fragment = existing != null ? existing : getItem(position);
        if (existing != null) {
            pending.add(() -> fragmentManager.attach(container, fragment));
        } else {
            pending.add(() -> fragmentManager.add(container, fragment, tag));
        }
        return fragment;
    }

    /** The fragment's view leaves the pager; the fragment is kept. */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        final Fragment fragment = (Fragment) object;
        pending.add(() -> fragmentManager.detach(fragment));
    }

    /** Carries out the batch. */
    @Override
    public void finishUpdate(ViewGroup container) {
        ArrayList<Runnable> batch = new ArrayList<>(pending);
        pending.clear();
        for (Runnable operation : batch) {
            operation.run();
        }
    }

    /** Fragments keep no saved pager state here. */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).getView() == view;
    }
}

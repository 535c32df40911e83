package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Observers registered here are notified when the data set changes.
     */
    public final DataSetObservable a_4 = new DataSetObservable();

    public abstract void a(ViewGroup container, int position, Object object);

    public abstract void b(ViewGroup container);

    public abstract void d(ViewGroup container);

    public abstract void c(Parcelable state, ClassLoader loader);

    /** Number of pages. */
    public abstract int getCount();

    /** Creates (or re-attaches) the page for the position and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether the page view belongs to the key object returned by instantiateItem. */
    public abstract boolean isViewFromObject(View view, Object object);
}

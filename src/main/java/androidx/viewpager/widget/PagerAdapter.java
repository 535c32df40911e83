package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.os.Parcelable;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * Observers registered here are notified when the data set changes.
     */
    public final DataSetObservable mObservable = new DataSetObservable();

    public abstract void destroyItem(ViewGroup container, int position, Object object);

    public abstract void finishUpdate(ViewGroup container);

    public abstract void startUpdate(ViewGroup container);

    public abstract void restoreState(Parcelable state, ClassLoader loader);

    /** Number of pages. */
    public abstract int getCount();

    /** Creates (or re-attaches) the page for the position and returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Whether the page view belongs to the key object returned by instantiateItem. */
    public abstract boolean isViewFromObject(View view, Object object);
}

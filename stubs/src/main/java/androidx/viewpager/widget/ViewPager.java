// Stand-in for androidx.viewpager.widget.ViewPager (viewpager AAR): shows the adapter's current page
// full size (the pages around it are kept ready beside it), setCurrentItem switches the page and
// tells the page-change listeners in mOnPageChangeListeners. Window insets go to every page
// through ViewPagerInsetsListener.
package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.view.ViewCompat;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows the current adapter page with its neighbours kept ready; unlike the library ViewPager it
 * handles no touch, so only setCurrentItem or the adapter changes the page.
 */
public class ViewPager extends ViewGroup {

    public interface OnPageChangeListener {
        /**
         * Only page selection is reported here; the library interface also has onPageScrolled and
         * onPageScrollStateChanged.
         */
        void onPageSelected(int position);
    }

    /** The page-change listeners (null until one is added). */
    public List<OnPageChangeListener> mOnPageChangeListeners;

    private static final int OFFSCREEN_PAGE_LIMIT = 1;

    private static final class ItemInfo {
        final Object object;
        final int position;

        ItemInfo(Object object, int position) {
            this.object = object;
            this.position = position;
        }
    }

    private PagerAdapter adapter;
    private int currentItem;
    private final ArrayList<ItemInfo> items = new ArrayList<>();
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            if (adapter.getCount() > 0 && currentItem >= adapter.getCount()) {
                currentItem = adapter.getCount() - 1;
            }
            // Unlike the library, which asks getItemPosition about each kept page, this only
            // clamps the current item and keeps pages already made at their old positions.
            populate();
        }
    };

    public ViewPager(Context context) {
        this(context, null);
    }

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        ViewCompat.setOnApplyWindowInsetsListener(this, new ViewPagerInsetsListener(this));
    }

    public void setAdapter(PagerAdapter newAdapter) {
        if (adapter != null) {
            adapter.mObservable.unregisterObserver(observer);
            adapter.startUpdate(this);
            for (ItemInfo item : items) {
                adapter.destroyItem(this, item.position, item.object);
            }
            adapter.finishUpdate(this);
            items.clear();
            currentItem = 0;
            scrollTo(0, 0);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.mObservable.registerObserver(observer);
            populate();
        }
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item) {
        if (adapter == null || adapter.getCount() <= 0) {
            return;
        }
        item = Math.max(0, Math.min(item, adapter.getCount() - 1));
        if (item == currentItem && !items.isEmpty()) {
            return;
        }
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        // The jump is instant here; the library scrolls smoothly once the first layout is done.
        scrollTo(currentItem * getWidth(), 0);
        if (changed && mOnPageChangeListeners != null) {
            for (int i = 0; i < mOnPageChangeListeners.size(); i++) {
                mOnPageChangeListeners.get(i).onPageSelected(item);
            }
        }
    }

    /** Keeps the current page and its neighbours instantiated, and drops the others. */
    private void populate() {
        int count = adapter.getCount();
        int start = Math.max(0, currentItem - OFFSCREEN_PAGE_LIMIT);
        int end = Math.min(count - 1, currentItem + OFFSCREEN_PAGE_LIMIT);
        adapter.startUpdate(this);
        for (int i = items.size() - 1; i >= 0; i--) {
            ItemInfo item = items.get(i);
            if (item.position < start || item.position > end) {
                adapter.destroyItem(this, item.position, item.object);
                items.remove(i);
            }
        }
        for (int position = start; position <= end; position++) {
            if (infoForPosition(position) == null) {
                items.add(new ItemInfo(adapter.instantiateItem(this, position), position));
            }
        }
        // The library also calls the adapter's setPrimaryItem for the current page here; this stub
        // never does.
        adapter.finishUpdate(this);
        requestLayout();
        invalidate();
    }

    private ItemInfo infoForPosition(int position) {
        for (ItemInfo item : items) {
            if (item.position == position) {
                return item;
            }
        }
        return null;
    }

    private ItemInfo infoForChild(View child) {
        for (ItemInfo item : items) {
            if (adapter.isViewFromObject(child, item.object)) {
                return item;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(0, widthMeasureSpec);
        int height = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(width, height);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(width - getPaddingLeft() - getPaddingRight(), MeasureSpec.EXACTLY);
        int childHeightSpec = MeasureSpec.makeMeasureSpec(height - getPaddingTop() - getPaddingBottom(), MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidthSpec, childHeightSpec);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int width = r - l;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ItemInfo item = adapter == null ? null : infoForChild(child);
            if (item != null) {
                int left = item.position * width + getPaddingLeft();
                child.layout(left, getPaddingTop(), left + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            }
        }
        scrollTo(currentItem * width, 0);
    }
}

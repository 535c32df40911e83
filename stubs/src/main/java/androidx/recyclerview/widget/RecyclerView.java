// Stand-in for androidx.recyclerview.widget.RecyclerView (recyclerview AAR): one child view per
// adapter item, made and bound by the adapter (child i is item i's itemView), placed by the layout
// manager; notifyDataSetChanged / notifyItemChanged bind again; a drag scrolls along the layout manager's
// direction, within the content.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;

public class RecyclerView extends ViewGroup {

    public abstract static class Adapter<VH extends ViewHolder> {
        private final ArrayList<RecyclerView> observers = new ArrayList<>();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public final void notifyDataSetChanged() {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.bindAll();
            }
        }

        public final void notifyItemChanged(int position) {
            for (RecyclerView recyclerView : new ArrayList<>(observers)) {
                recyclerView.bindItem(position);
            }
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    /** Places the item views; see LinearLayoutManager and GridLayoutManager. */
    public abstract static class LayoutManager {
        RecyclerView recyclerView;

        /** Measures the children and returns the content's {width, height}. */
        abstract int[] measureChildren(RecyclerView parent, int widthSpec, int heightSpec);

        /** Lays the children out inside the parent's padding, before scrolling. */
        abstract void layoutChildren(RecyclerView parent);

        /** Scroll (x, y) that shows the pending position, or null when none is pending. */
        abstract int[] pendingScroll(RecyclerView parent);

        /** True when the items run along the x axis. */
        public abstract boolean canScrollHorizontally();
    }

    private Adapter adapter;
    private LayoutManager layoutManager;
    private final ArrayList<ViewHolder> holders = new ArrayList<>();
    private boolean hasFixedSize;
    private float lastTouch;
    private boolean dragging;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setLayoutManager(LayoutManager layout) {
        if (layoutManager != null) {
            layoutManager.recyclerView = null;
        }
        layoutManager = layout;
        if (layout != null) {
            layout.recyclerView = this;
        }
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.observers.remove(this);
        }
        removeAllViews();
        holders.clear();
        adapter = newAdapter;
        if (adapter != null) {
            adapter.observers.add(this);
            bindAll();
        }
    }

    public void setHasFixedSize(boolean hasFixedSize) {
        this.hasFixedSize = hasFixedSize;
    }

    /** Names this view, its adapter, layout manager and context for error messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layoutManager + ", context:" + getContext();
    }

    /** Makes the children match the adapter's items (one view per item, in order) and binds every one. */
    @SuppressWarnings("unchecked")
    void bindAll() {
        int count = adapter.getItemCount();
        while (holders.size() > count) {
            holders.remove(holders.size() - 1);
            removeViewAt(holders.size());
        }
        while (holders.size() < count) {
            ViewHolder holder = adapter.onCreateViewHolder(this, 0);
            holders.add(holder);
            addView(holder.itemView);
        }
        for (int i = 0; i < count; i++) {
            adapter.onBindViewHolder(holders.get(i), i);
        }
        requestLayout();
    }

    @SuppressWarnings("unchecked")
    void bindItem(int position) {
        if (position >= 0 && position < holders.size()) {
            adapter.onBindViewHolder(holders.get(position), position);
            if (!hasFixedSize) {
                requestLayout();
            }
        }
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        if (layoutManager == null) {
            setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec),
                    getDefaultSize(getSuggestedMinimumHeight(), heightSpec));
            return;
        }
        int[] content = layoutManager.measureChildren(this, widthSpec, heightSpec);
        setMeasuredDimension(
                resolveSize(content[0] + getPaddingLeft() + getPaddingRight(), widthSpec),
                resolveSize(content[1] + getPaddingTop() + getPaddingBottom(), heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        if (layoutManager == null) {
            return;
        }
        layoutManager.layoutChildren(this);
        int[] scroll = layoutManager.pendingScroll(this);
        if (scroll != null) {
            scrollTo(scroll[0], scroll[1]);
        }
    }

    /** The largest scroll along the given axis that still has content up to the far edge. */
    int maxScroll(boolean horizontal) {
        int end = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            end = Math.max(end, horizontal ? child.getRight() + lp.rightMargin : child.getBottom() + lp.bottomMargin);
        }
        return Math.max(0, horizontal ? end + getPaddingRight() - getWidth() : end + getPaddingBottom() - getHeight());
    }

    /** A drag past the touch slop is taken from the item under it, so only a tap reaches the item. */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return layoutManager != null;
    }

    /** Follows a drag along the layout manager's direction, scrolling within the content; true while dragging. */
    private boolean drag(MotionEvent e) {
        if (layoutManager == null) {
            return false;
        }
        boolean horizontal = layoutManager.canScrollHorizontally();
        float touch = horizontal ? e.getX() : e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastTouch = touch;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(touch - lastTouch) > ViewConfiguration.get(getContext()).getScaledTouchSlop()) {
                    dragging = true;
                }
                if (dragging) {
                    int scroll = horizontal ? getScrollX() : getScrollY();
                    scroll = Math.max(0, Math.min(scroll + (int) (lastTouch - touch), maxScroll(horizontal)));
                    scrollTo(horizontal ? scroll : getScrollX(), horizontal ? getScrollY() : scroll);
                    lastTouch = touch;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                break;
            default:
                break;
        }
        return dragging;
    }

    /** Measures one child with its margins, the given specs standing for the space it may take. */
    void measureItem(View child, int widthSpec, int heightSpec) {
        measureChildWithMargins(child, widthSpec, 0, heightSpec, 0);
    }
}

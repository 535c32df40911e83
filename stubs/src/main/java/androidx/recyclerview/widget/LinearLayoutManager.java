// Stand-in for androidx.recyclerview.widget.LinearLayoutManager (recyclerview AAR): the item views in
// one row (HORIZONTAL) or one column (VERTICAL), the first at the start unless reverseLayout;
// scrollToPositionWithOffset scrolls the list at the next layout; a drag scrolls it along the orientation.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;

    final int orientation;
    final boolean reverseLayout;
    private int pendingPosition = -1;
    private int pendingOffset;

    /**
     * Any orientation int is accepted, and anything but HORIZONTAL acts as vertical; the real
     * class throws IllegalArgumentException for an invalid orientation.
     */
    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation;
        this.reverseLayout = reverseLayout;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    /** Shows the item at position with its start edge offset pixels from the list's start. */
    public void scrollToPositionWithOffset(int position, int offset) {
        pendingPosition = position;
        pendingOffset = offset;
        if (recyclerView != null) {
            recyclerView.requestLayout();
        }
    }

    @Override
    int[] measureChildren(RecyclerView parent, int widthSpec, int heightSpec) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int main = 0;
        int cross = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            if (orientation == HORIZONTAL) {
                parent.measureItem(child, unspecified, heightSpec);
                main += child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
                cross = Math.max(cross, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            } else {
                parent.measureItem(child, widthSpec, unspecified);
                main += child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                cross = Math.max(cross, child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin);
            }
        }
        return orientation == HORIZONTAL ? new int[]{main, cross} : new int[]{cross, main};
    }

    @Override
    void layoutChildren(RecyclerView parent) {
        int count = parent.getChildCount();
        int x = parent.getPaddingLeft();
        int y = parent.getPaddingTop();
        for (int k = 0; k < count; k++) {
            // With reverseLayout the last item is placed first at the start edge, so a short list
            // sits at the start; the real class stacks items from the end edge instead.
            View child = parent.getChildAt(reverseLayout ? count - 1 - k : k);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            if (orientation == HORIZONTAL) {
                x = child.getRight() + lp.rightMargin;
            } else {
                y = child.getBottom() + lp.bottomMargin;
            }
        }
    }

    @Override
    int[] pendingScroll(RecyclerView parent) {
        int position = pendingPosition;
        pendingPosition = -1;
        if (position < 0 || position >= parent.getChildCount()) {
            return null;
        }
        View child = parent.getChildAt(position);
        ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
        int max = parent.maxScroll(orientation == HORIZONTAL);
        if (orientation == HORIZONTAL) {
            int scroll = child.getLeft() - lp.leftMargin - parent.getPaddingLeft() - pendingOffset;
            return new int[]{Math.max(0, Math.min(scroll, max)), 0};
        }
        int scroll = child.getTop() - lp.topMargin - parent.getPaddingTop() - pendingOffset;
        return new int[]{0, Math.max(0, Math.min(scroll, max))};
    }
}

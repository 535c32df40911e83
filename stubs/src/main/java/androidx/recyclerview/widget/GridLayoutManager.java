// Stand-in for androidx.recyclerview.widget.GridLayoutManager (recyclerview AAR): vertical rows of
// spanCount equal-width cells, the items in order.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class GridLayoutManager extends LinearLayoutManager {
    private final int spanCount;

    public GridLayoutManager(Context context, int spanCount) {
        super(context, VERTICAL, false);
        if (spanCount < 1) {
            throw new IllegalArgumentException("Span count should be at least 1. Provided " + spanCount);
        }
        this.spanCount = spanCount;
    }

    /**
     * Integer division drops the remainder, so 1003 px over 4 spans gives 250-px cells; the real
     * class spreads leftover pixels over the spans.
     */
    private int cellWidth(RecyclerView parent, int widthSpec) {
        return (View.MeasureSpec.getSize(widthSpec) - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
    }

    @Override
    int[] measureChildren(RecyclerView parent, int widthSpec, int heightSpec) {
        int cell = cellWidth(parent, widthSpec);
        int cellSpec = View.MeasureSpec.makeMeasureSpec(cell + parent.getPaddingLeft() + parent.getPaddingRight(), View.MeasureSpec.EXACTLY);
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int height = 0;
        int rowHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            parent.measureItem(child, cellSpec, unspecified);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i % spanCount == spanCount - 1 || i == parent.getChildCount() - 1) {
                height += rowHeight;
                rowHeight = 0;
            }
        }
        return new int[]{cell * spanCount, height};
    }

    @Override
    void layoutChildren(RecyclerView parent) {
        int cell = (parent.getWidth() - parent.getPaddingLeft() - parent.getPaddingRight()) / spanCount;
        int top = parent.getPaddingTop();
        int rowHeight = 0;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            ViewGroup.MarginLayoutParams lp = (ViewGroup.MarginLayoutParams) child.getLayoutParams();
            // Each item takes one span, filled left to right; the real class applies a
            // SpanSizeLookup and mirrors columns in right-to-left layouts.
            int left = parent.getPaddingLeft() + (i % spanCount) * cell + lp.leftMargin;
            child.layout(left, top + lp.topMargin, left + child.getMeasuredWidth(), top + lp.topMargin + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
            if (i % spanCount == spanCount - 1) {
                top += rowHeight;
                rowHeight = 0;
            }
        }
    }
}

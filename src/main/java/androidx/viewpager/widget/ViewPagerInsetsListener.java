/*
 * Lets the pager apply window insets to itself first, then dispatches that result to every child
 * and answers with the same insets whose system window insets are, per edge, the smallest of the
 * pager's own and each child's. The one mTempRect is reused by each call and fully overwritten
 * from the start, so it carries nothing between calls.
 */
package androidx.viewpager.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final Rect mTempRect;
    public final ViewPager viewPager;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.viewPager = viewPager;
        this.mTempRect = new Rect();
    }

    /**
     * Returns early when the insets are consumed, without visiting the children.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        // Children are handed this result, so anything the pager's own handling changes is what
        // they see.
        WindowInsetsCompat applyWindowInsets = ViewCompat.onApplyWindowInsets(view, windowInsets);
        if (applyWindowInsets.isConsumed()) {
            return applyWindowInsets;
        }
        // dispatch the insets to every child and keep the smallest results
        Rect viewPagerInsets = this.mTempRect;
        // Seeding with the pager's own values means a pager with no children returns them
        // unchanged.
        viewPagerInsets.left = applyWindowInsets.getSystemWindowInsetLeft();
        viewPagerInsets.top = applyWindowInsets.getSystemWindowInsetTop();
        viewPagerInsets.right = applyWindowInsets.getSystemWindowInsetRight();
        viewPagerInsets.bottom = applyWindowInsets.getSystemWindowInsetBottom();
        int count = this.viewPager.getChildCount();
        for (int i = 0; i < count; i++) {
            // Each child gets the same pager result, not values narrowed by earlier children, so
            // child order cannot change the outcome.
            WindowInsetsCompat childWindowInsets =
                    ViewCompat.dispatchApplyWindowInsets(this.viewPager.getChildAt(i), applyWindowInsets);
            // Taking the minimum means one child's lower value wins: child lefts of 24 and 0 give
            // 0.
            viewPagerInsets.left = Math.min(childWindowInsets.getSystemWindowInsetLeft(), viewPagerInsets.left);
            viewPagerInsets.top = Math.min(childWindowInsets.getSystemWindowInsetTop(), viewPagerInsets.top);
            viewPagerInsets.right = Math.min(childWindowInsets.getSystemWindowInsetRight(), viewPagerInsets.right);
            viewPagerInsets.bottom = Math.min(childWindowInsets.getSystemWindowInsetBottom(), viewPagerInsets.bottom);
        }
        // Only the system window insets are replaced; the rest of the pager's result is returned
        // as it is.
        return applyWindowInsets.replaceSystemWindowInsets(this.mTempRect.left, this.mTempRect.top, this.mTempRect.right, this.mTempRect.bottom);
    }
}

package androidx.viewpager.widget;

import android.graphics.Rect;
import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.ViewCompat;
import androidx.core.view.WindowInsetsCompat;

public class ViewPagerInsetsListener implements OnApplyWindowInsetsListener {
    public final Rect a;
    public final ViewPager b;

    public ViewPagerInsetsListener(ViewPager viewPager) {
        this.b = viewPager;
        this.a = new Rect();
    }

    /**
     * Returns early when f() is true, without visiting the children.
     */
    @Override
    public WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat windowInsets) {
        WindowInsetsCompat applyWindowInsets = ViewCompat.onApplyWindowInsets(view, windowInsets);
        if (applyWindowInsets.f()) {
            return applyWindowInsets;
        }
        // dispatch the insets to every child and keep the smallest results
        Rect viewPagerInsets = this.a;
        // The side mapping here (left b, top d, right c, bottom a) must match the loop and the
        // final call.
        viewPagerInsets.left = applyWindowInsets.b();
        viewPagerInsets.top = applyWindowInsets.d();
        viewPagerInsets.right = applyWindowInsets.c();
        viewPagerInsets.bottom = applyWindowInsets.a();
        int count = this.b.getChildCount();
        for (int i = 0; i < count; i++) {
            WindowInsetsCompat childWindowInsets =
                    ViewCompat.dispatchApplyWindowInsets(this.b.getChildAt(i), applyWindowInsets);
            // Taking the minimum means one child's lower value wins: child lefts of 24 and 0 give
            // 0.
            viewPagerInsets.left = Math.min(childWindowInsets.b(), viewPagerInsets.left);
            viewPagerInsets.top = Math.min(childWindowInsets.d(), viewPagerInsets.top);
            viewPagerInsets.right = Math.min(childWindowInsets.c(), viewPagerInsets.right);
            viewPagerInsets.bottom = Math.min(childWindowInsets.a(), viewPagerInsets.bottom);
        }
        return applyWindowInsets.g(this.a.left, this.a.top, this.a.right, this.a.bottom);
    }
}

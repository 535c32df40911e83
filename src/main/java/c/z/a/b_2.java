package c.z.a;

import android.graphics.Rect;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import c.i.j.j_2;
import c.i.j.q;
import c.i.j.x;

public class b_2 implements j_2 {
    public final Rect a;
    public final ViewPager b;

    public b_2(ViewPager viewPager) {
        this.b = viewPager;
        this.a = new Rect();
    }

    /**
     * Returns early when f() is true, without visiting the children.
     */
    @Override
    public x a(View view, x windowInsets) {
        x applyWindowInsets = q.n(view, windowInsets);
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
            x childWindowInsets = q.d(this.b.getChildAt(i), applyWindowInsets);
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

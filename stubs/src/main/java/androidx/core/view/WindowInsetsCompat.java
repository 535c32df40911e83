// Stand-in for androidx.core.view.WindowInsetsCompat (core AAR): wraps the platform WindowInsets.
package androidx.core.view;

import android.view.WindowInsets;

public class WindowInsetsCompat {
    private final WindowInsets insets;

    public WindowInsetsCompat(WindowInsets insets) {
        this.insets = insets;
    }

    public WindowInsets toWindowInsets() {
        return insets;
    }

    /** Whether the insets are consumed. */
    public boolean f() {
        return insets.isConsumed();
    }

    /** System window inset, bottom. */
    public int a() {
        return insets.getSystemWindowInsetBottom();
    }

    /** System window inset, left. */
    public int b() {
        return insets.getSystemWindowInsetLeft();
    }

    /** System window inset, right. */
    public int c() {
        return insets.getSystemWindowInsetRight();
    }

    /** System window inset, top. */
    public int d() {
        return insets.getSystemWindowInsetTop();
    }

    /** A copy with the system window insets replaced. */
    public WindowInsetsCompat g(int left, int top, int right, int bottom) {
        return new WindowInsetsCompat(insets.replaceSystemWindowInsets(left, top, right, bottom));
    }
}

// Stand-in for androidx.core.view.ViewCompat (minified c.i.j.q): the window-insets calls, handed on to the platform View.
package c.i.j;

import android.view.View;

public class q {
    /** Lets the view apply the insets itself (View.onApplyWindowInsets). */
    public static x n(View view, x insets) {
        return new x(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Dispatches the insets to the view and its own children (View.dispatchApplyWindowInsets). */
    public static x d(View view, x insets) {
        return new x(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Sets the listener that receives the view's insets (ViewCompat.setOnApplyWindowInsetsListener). */
    public static void setOnApplyWindowInsetsListener(View view, final j_2 listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null
                : (v, insets) -> listener.a(v, new x(insets)).toWindowInsets());
    }
}

// Stand-in for androidx.core.view.ViewCompat (core AAR): the window-insets calls, handed on to the platform View.
package androidx.core.view;

import android.view.View;

public class ViewCompat {
    /** Lets the view apply the insets itself (View.onApplyWindowInsets). */
    public static WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.onApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Dispatches the insets to the view and its own children (View.dispatchApplyWindowInsets). */
    public static WindowInsetsCompat dispatchApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return new WindowInsetsCompat(view.dispatchApplyWindowInsets(insets.toWindowInsets()));
    }

    /** Sets the listener that receives the view's insets (ViewCompat.setOnApplyWindowInsetsListener). */
    public static void setOnApplyWindowInsetsListener(View view, final OnApplyWindowInsetsListener listener) {
        view.setOnApplyWindowInsetsListener(listener == null ? null
                : (v, insets) -> listener.onApplyWindowInsets(v, new WindowInsetsCompat(insets)).toWindowInsets());
    }
}

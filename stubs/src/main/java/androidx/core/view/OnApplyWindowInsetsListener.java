// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (core AAR).
package androidx.core.view;

import android.view.View;

public interface OnApplyWindowInsetsListener {
    /** Applies the insets to the view and returns what is left of them. */
    WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets);
}

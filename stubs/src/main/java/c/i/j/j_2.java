// Stand-in for androidx.core.view.OnApplyWindowInsetsListener (minified c.i.j.j_2).
package c.i.j;

import android.view.View;

public interface j_2 {
    /** Applies the insets to the view and returns what is left of them. */
    x a(View view, x insets);
}

/*
 * Holds the text, screen bounds, view snapshot and optional color resources for one highlighted
 * tap target. Its helpers turn the optional resource ids into concrete colors and pixel sizes.
 */
package app.tooltip;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import androidx.core.content.ContextCompat;

public class TapTarget {
    public final CharSequence title;
    public final CharSequence description;
    public Rect bounds;
    public Drawable snapshot;
    /**
     * -1 marks each color field as unset; resolveColor checks for that value.
     */
    public int titleTextColor = -1;
    public int descriptionTextColor = -1;

    public int outerCircleColor = -1;
    public int targetCircleColor = -1;
    public int dimColor = -1;

    public TapTarget(CharSequence title, CharSequence description) {
        if (title == null) {
            throw new IllegalArgumentException("Cannot pass null title");
        }
        this.title = title;
        this.description = description;
    }

    /**
     * Returns fromTheme, which may be null, when no explicit color resource is set.
     */
    public final Integer resolveColor(Context context, Integer fromTheme, int explicitValue) {
        Integer explicitColor = fromTheme;
        if (explicitValue != -1) {
            explicitColor = ContextCompat.getColor(context, explicitValue);
        }

        return explicitColor;
    }

    /**
     * Uses the explicit dimension resource when one is set. Otherwise it converts dimensFallback
     * from sp to pixels, so 16 sp at a scaled density of 2 gives 32.
     */
    public final int resolveDimension(Context context, int dimensFallback, int explicitValue) {
        if (explicitValue != -1) {
            return context.getResources().getDimensionPixelSize(explicitValue);
        } else {
            return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, dimensFallback, context.getResources().getDisplayMetrics());
        }
    }
    

    /**
     * A plain target has nothing to measure, so the action runs at once; ViewTarget overrides this
     * to wait for its view's layout.
     */
    public void runAfterLayout(Runnable action) {
        action.run();
    }
}

// Stand-in for androidx.constraintlayout.widget.ConstraintLayout (constraintlayout AAR): the code
// uses it as a plain container view, so it is a FrameLayout (children are stacked, constraints ignored).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
    public ConstraintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

// Stand-in for androidx.appcompat.widget.Toolbar (appcompat AAR): the platform Toolbar
// (setOverflowIcon and the menu come from it).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class Toolbar extends android.widget.Toolbar {
    public Toolbar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

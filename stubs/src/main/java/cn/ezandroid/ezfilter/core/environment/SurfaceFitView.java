// Stand-in for EZFilter's SurfaceFitView (cn.ezandroid.ezfilter.core.environment.SurfaceFitView): plain stand-in, not
// a renderer. The view a pipeline renders into; it draws nothing itself.
package cn.ezandroid.ezfilter.core.environment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class SurfaceFitView extends View {

    public SurfaceFitView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}

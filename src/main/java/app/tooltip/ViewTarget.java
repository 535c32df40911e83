/*
 * A tap target bound to a view. Before running an action, it records the view's on-screen bounds
 * and, the first time, a bitmap snapshot of the view. If the view is not yet laid out with a
 * nonzero size, this work waits for the next global layout pass through a one-shot LayoutListener.
 */
package app.tooltip;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.view.ViewTreeObserver;

public class ViewTarget extends TapTarget {

    public final View view;

    public ViewTarget(View viewParam, CharSequence title, CharSequence description) {

        super(title, description);
        if (viewParam == null) {
            throw new IllegalArgumentException("Given null view to target");
        }
        view = viewParam;


    }

    @Override
    public void runAfterLayout(final Runnable action) {
        Runnable runner = new Runnable() {
            @Override
            public void run() {
                int[] pos = new int[2];
                view.getLocationOnScreen(pos);
                // Bounds are in screen coordinates, so a 100 x 40 view at (20, 300) gives Rect(20,
                // 300, 120, 340).
                bounds = new Rect(pos[0],
                        pos[1],
                        pos[0] + view.getWidth(),
                        pos[1] + view.getHeight());
                // The snapshot is drawn only once and only for a nonzero size, because
                // createBitmap rejects a width or height of 0.
                if (snapshot == null && view.getWidth() > 0 && view.getHeight() > 0) {
                    Bitmap viewSnapshot = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(viewSnapshot);
                    view.draw(canvas);
                    Resources resources = view.getContext().getResources();
                    snapshot = new BitmapDrawable(resources, viewSnapshot);
                    snapshot.setBounds(0, 0, snapshot.getIntrinsicWidth(), snapshot.getIntrinsicHeight());

                }
                action.run();
            }
        };



        // Both a completed layout and a positive size are needed; a view laid out at 0 x 0 still
        // waits for a later layout pass.
        boolean laidOut = view.isLaidOut() && view.getWidth() > 0 && view.getHeight() > 0;

        if (laidOut) {
            runner.run();
        } else {
            final ViewTreeObserver observer = view.getViewTreeObserver();
            observer.addOnGlobalLayoutListener(new LayoutListener(observer, view, runner));
        }
    }

}

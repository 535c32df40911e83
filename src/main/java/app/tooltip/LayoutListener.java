/*
 * One-shot global layout callback: on the first layout pass it unregisters itself and then runs
 * the given action once.
 */
package app.tooltip;

import android.view.View;
import android.view.ViewTreeObserver;

public final class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final ViewTreeObserver observer;
    public final View view;

    public final Runnable action;

    public LayoutListener(ViewTreeObserver observer, View view, Runnable action) {
        this.observer = observer;
        this.view = view;
        this.action = action;
    }

    @Override
    public void onGlobalLayout() {
        // Calling a ViewTreeObserver that is no longer alive throws IllegalStateException, so the
        // view's current observer is used in that case.
        final ViewTreeObserver realObserver = observer.isAlive()
                ? observer
                : view.getViewTreeObserver();


        realObserver.removeOnGlobalLayoutListener(this);
        action.run();
    }
}

/*
 * Forwards each animation frame's animated value to a RevealAnimator.UpdateListener.
 */
package app.tooltip;

import android.animation.ValueAnimator;

public class ValueUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    public final RevealAnimator.UpdateListener listener;

    public ValueUpdateListener(RevealAnimator animator, RevealAnimator.UpdateListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The cast expects a float animator like the one RevealAnimator builds; any other value
        // type throws ClassCastException.
        Float value = (Float) animation.getAnimatedValue();
        listener.onUpdate(value);
    }
}

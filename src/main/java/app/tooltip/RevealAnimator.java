/*
 * Wraps a float ValueAnimator that runs from 1 down to 0 when isRevealing is true and from 0 up to
 * 1 otherwise, with an optional callback when it ends.
 */
package app.tooltip;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;

public class RevealAnimator {
    public final ValueAnimator animator;
    public EndListener endListener;

    public RevealAnimator(boolean isRevealing) {

        if (isRevealing) {
            animator = ValueAnimator.ofFloat(1.0F, 0.0F);
        } else {
            animator = ValueAnimator.ofFloat(0.0F, 1.0F);
        }

    }


    /**
     * Each call adds another end listener, so build once. endListener is read when the animation
     * ends, not when this method runs.
     */
    public ValueAnimator buildAnimator() {
        if (endListener != null) {
            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    endListener.onEnd();
                }
            });
        }
        return animator;
    }

    public interface EndListener {
        
        void onEnd();
    }


    public interface UpdateListener {
        
        void onUpdate(float scale);
    }
}

/*
 * Shows a sequence of TapTargets one after another. Targets come from a FIFO queue. Clicking a
 * target dismisses it and shows the next one, dismissing it ends the sequence, and cancelling does
 * nothing.
 */
package app.tooltip;

import android.app.Activity;

import java.util.LinkedList;
import java.util.NoSuchElementException;
import java.util.Queue;

public class TargetQueue {
    public final Activity activity;
    public final Queue<TapTarget> targets;

    public TargetQueue.SequenceListener listener;
    public boolean running;

    public final TapTargetView.Listener callback = new TapTargetView.Listener() {

        @Override
        public void onTargetDismissed(TapTargetView view) {
            view.dismiss(false);
        }


        @Override
        public void onTargetClick(TapTargetView view) {

            view.dismiss(true);
            showNext();
        }

        @Override
        public void onTargetCancel(TapTargetView view) {
            // Nothing to do.
        }

    };

    public TargetQueue(Activity activity) {
        this.activity = activity;
        this.targets = new LinkedList<>();
    }

    public void showNext() {
        try {
            // remove throws NoSuchElementException on an empty queue, which is caught below, so
            // calling this after the last target does nothing.
            TapTarget next = targets.remove();
            if (activity != null) {
                TapTargetView.showFor(activity, next, callback);
            } else {
                // With no activity, the target goes through showForDialog with a null dialog.
                TapTargetView.showForDialog(null, next, callback);
            }
        } catch (NoSuchElementException e) {
            // The queue is empty: the sequence is finished.
        }
    }

    public interface SequenceListener {
    }


}

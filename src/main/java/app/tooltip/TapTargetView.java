/*
 * Static show methods add the overlay full size to a window's decor view, give it focus so it
 * receives the back key, and start the reveal only once the target has run its after-layout
 * callback. animate runs a RevealAnimator for 250 ms and stores each value in scale, which onDraw
 * reads for every size and opacity it draws. dismiss cancels any running reveal, plays the hide
 * and removes the view from its parent when the hide ends; isDismissed, set only there, keeps a
 * late reveal, a second dismiss and further listener calls from running.
 */
package app.tooltip;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * An overlay over a whole window that dims it, circles the target's bounds and shows the target's title and
 * description. A tap inside the target circle is a click on the target, a tap elsewhere cancels, and the back
 * key dismisses; each goes to the listener, which decides whether the view is dismissed.
 */
public class TapTargetView extends View {
    private static final long ANIMATION_MS = 250;

    public final TapTarget target;
    public final Listener listener;
    /**
     * Once true, it stays true for the life of the view.
     */
    public boolean isDismissed;

    /** The animated size of the circles and opacity of the overlay, from 0 to 1. */
    private float scale;
    private boolean tappedTarget;
    /**
     * Kept so dismiss can cancel a reveal still running; otherwise both animators would write
     * scale.
     */
    private ValueAnimator revealAnimator;

    private final int dimColor;
    private final int outerCircleColor;
    private final int targetCircleColor;
    private final int titleTextColor;
    private final int descriptionTextColor;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint titlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint descriptionPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int margin;
    /**
     * Filled by targetCenter; the snapshot offset in onDraw relies on that call earlier in the
     * same draw.
     */
    private final int[] location = new int[2];

    public interface Listener {
        void onTargetClick(TapTargetView view);

        void onTargetCancel(TapTargetView view);

        void onTargetDismissed(TapTargetView view);
    }

    public static TapTargetView showFor(Activity activity, TapTarget target, Listener listener) {
        return show((ViewGroup) activity.getWindow().getDecorView(), target, listener);
    }

    /** Shows the target over the dialog's window; without a dialog there is nothing to show it on. */
    public static TapTargetView showForDialog(Dialog dialog, TapTarget target, Listener listener) {
        if (dialog == null || dialog.getWindow() == null) {
            return null;
        }
        return show((ViewGroup) dialog.getWindow().getDecorView(), target, listener);
    }

    /**
     * Until the reveal starts scale is 0, so every alpha computed in onDraw is 0 and the overlay
     * is invisible while still taking touches.
     */
    private static TapTargetView show(ViewGroup decor, TapTarget target, Listener listener) {
        final TapTargetView view = new TapTargetView(decor.getContext(), target, listener);
        decor.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        view.requestFocus();
        target.runAfterLayout(new Runnable() {
            @Override
            public void run() {
                view.reveal();
            }
        });
        return view;
    }

    public TapTargetView(Context context, TapTarget target, Listener listener) {
        super(context);
        this.target = target;
        this.listener = listener;
        // A colour the target does not supply falls back: the dim is black at alpha 0x99, about 60
        // percent opaque.
        dimColor = color(context, target.dimColor, Color.argb(0x99, 0, 0, 0));
        outerCircleColor = color(context, target.outerCircleColor, Color.rgb(0x15, 0x65, 0xC0));
        targetCircleColor = color(context, target.targetCircleColor, Color.WHITE);
        titleTextColor = color(context, target.titleTextColor, Color.WHITE);
        descriptionTextColor = color(context, target.descriptionTextColor, Color.rgb(0xE3, 0xF2, 0xFD));
        titlePaint.setTextSize(target.resolveDimension(context, 20, -1));
        titlePaint.setFakeBoldText(true);
        descriptionPaint.setTextSize(target.resolveDimension(context, 16, -1));
        margin = target.resolveDimension(context, 16, -1);
        // Without this, requestFocus in show fails in touch mode and the key methods below never
        // see the back key.
        setFocusableInTouchMode(true);
    }

    /**
     * A null from resolveColor selects the fallback.
     */
    private int color(Context context, int explicitValue, int fallback) {
        Integer resolved = target.resolveColor(context, null, explicitValue);
        return resolved != null ? resolved : fallback;
    }

    /**
     * The after-layout callback can arrive after dismiss, so a reveal must not start then.
     */
    private void reveal() {
        if (isDismissed) {
            return;
        }
        RevealAnimator reveal = new RevealAnimator(false);
        revealAnimator = animate(reveal);
    }

    /**
     * Closes the overlay: the circles shrink, then the view leaves its window. When the target was tapped its
     * circle stays full size until then. Later calls do nothing.
     */
    public void dismiss(boolean tappedTarget) {
        if (isDismissed) {
            return;
        }
        isDismissed = true;
        this.tappedTarget = tappedTarget;
        // Cancelling leaves the hide as the only writer of scale.
        if (revealAnimator != null) {
            revealAnimator.cancel();
        }
        // Dismissing reveals the screen under the overlay again: the value runs from 1 down to 0.
        RevealAnimator hide = new RevealAnimator(true);
        hide.endListener = new RevealAnimator.EndListener() {
            @Override
            public void onEnd() {
                // If the view has already been taken out of its parent, the end of the hide does
                // nothing.
                ViewParent parent = getParent();
                if (parent instanceof ViewGroup) {
                    ((ViewGroup) parent).removeView(TapTargetView.this);
                }
            }
        };
        animate(hide);
    }

    private ValueAnimator animate(RevealAnimator reveal) {
        ValueAnimator animator = reveal.buildAnimator();
        animator.setDuration(ANIMATION_MS);
        animator.addUpdateListener(new ValueUpdateListener(reveal, new RevealAnimator.UpdateListener() {
            @Override
            public void onUpdate(float value) {
                scale = value;
                invalidate();
            }
        }));
        animator.start();
        return animator;
    }

    /** The target's centre in this view's coordinates, or null before its bounds are known. */
    private float[] targetCenter() {
        // With no bounds onDraw paints only the dim and every tap counts as a cancel.
        if (target.bounds == null) {
            return null;
        }
        getLocationOnScreen(location);
        return new float[]{target.bounds.exactCenterX() - location[0], target.bounds.exactCenterY() - location[1]};
    }

    /**
     * Only called once targetCenter has shown bounds to be non-null. A 48 by 40 target with a
     * margin of 16 gives 24 + 8 = 32.
     */
    private float targetRadius() {
        Rect bounds = target.bounds;
        return Math.max(bounds.width(), bounds.height()) / 2f + margin / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setColor(dimColor);
        // At scale 0.5 a dim alpha of 153 becomes 76.
        paint.setAlpha((int) (Color.alpha(dimColor) * scale));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        float[] center = targetCenter();
        if (center == null) {
            return;
        }
        float targetRadius = targetRadius();
        RectF text = textBounds(center, targetRadius);

        // the outer circle reaches the farthest corner of the text
        float outerRadius = 0;
        for (float x : new float[]{text.left, text.right}) {
            for (float y : new float[]{text.top, text.bottom}) {
                outerRadius = Math.max(outerRadius, (float) Math.hypot(x - center[0], y - center[1]));
            }
        }
        // The margin keeps the text corners inside the circle, whose drawn radius grows with
        // scale.
        outerRadius += margin;
        paint.setColor(outerCircleColor);
        paint.setAlpha((int) (Color.alpha(outerCircleColor) * scale));
        canvas.drawCircle(center[0], center[1], outerRadius * scale, paint);

        paint.setColor(targetCircleColor);
        // A tapped target keeps full size and opacity while everything else fades.
        paint.setAlpha((int) (Color.alpha(targetCircleColor) * (tappedTarget ? 1f : scale)));
        canvas.drawCircle(center[0], center[1], targetRadius * (tappedTarget ? 1f : scale), paint);

        if (target.snapshot != null) {
            canvas.save();
            // Shifted so the snapshot lands on the target's own screen position inside this view.
            canvas.translate(target.bounds.left - location[0], target.bounds.top - location[1]);
            target.snapshot.setAlpha((int) (255 * scale));
            target.snapshot.draw(canvas);
            canvas.restore();
        }

        titlePaint.setColor(titleTextColor);
        titlePaint.setAlpha((int) (255 * scale));
        descriptionPaint.setColor(descriptionTextColor);
        descriptionPaint.setAlpha((int) (255 * scale));
        // ascent is negative, so subtracting it puts the top of the title at text.top; the
        // description line then starts below the title's descent.
        float baseline = text.top - titlePaint.ascent();
        canvas.drawText(target.title.toString(), text.left, baseline, titlePaint);
        if (target.description != null) {
            baseline += titlePaint.descent() - descriptionPaint.ascent();
            canvas.drawText(target.description.toString(), text.left, baseline, descriptionPaint);
        }
    }

    /** The title and description sit below a target in the upper half of the view, else above it. */
    private RectF textBounds(float[] center, float targetRadius) {
        float width = titlePaint.measureText(target.title.toString());
        float height = titlePaint.descent() - titlePaint.ascent();
        if (target.description != null) {
            width = Math.max(width, descriptionPaint.measureText(target.description.toString()));
            height += descriptionPaint.descent() - descriptionPaint.ascent();
        }
        // The text is centred on the target, then clamped a margin from each edge; with width
        // 1080, margin 16, text 400 wide and centre x 1000, min(800, 664) gives 664. Text wider
        // than the view less two margins starts at the left margin.
        float left = Math.max(margin, Math.min(center[0] - width / 2, getWidth() - margin - width));
        // A target exactly at half height counts as the lower half, so its text goes above it.
        float top = center[1] < getHeight() / 2f
                ? center[1] + targetRadius + margin
                : center[1] - targetRadius - margin - height;
        return new RectF(left, top, left + width, top + height);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every touch is consumed, so views under the overlay get none while it is attached, even
        // during the hide.
        if (isDismissed) {
            return true;
        }
        // Only the finger lifting decides; down and move events are just swallowed.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            float[] center = targetCenter();
            if (center != null
                    && Math.hypot(event.getX() - center[0], event.getY() - center[1]) <= targetRadius()) {
                listener.onTargetClick(this);
            } else {
                listener.onTargetCancel(this);
            }
        }
        return true;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consuming the back key's down event keeps default back handling from acting on it;
        // onKeyUp then reports the key.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // After dismiss the back key is still consumed, but the listener is not called again.
            if (!isDismissed) {
                listener.onTargetDismissed(this);
            }
            return true;
        }
        return super.onKeyUp(keyCode, event);
    }
}

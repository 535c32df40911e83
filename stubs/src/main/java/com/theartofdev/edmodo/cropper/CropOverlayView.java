// Stand-in for com.theartofdev.edmodo.cropper.CropOverlayView (android-image-cropper AAR): the crop
// window over the image; with a fixed aspect ratio it is the largest rectangle of that ratio, centred
// until a drag inside it moves it (kept inside the image), otherwise the whole image. It dims the image
// outside the window and outlines the window.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class CropOverlayView extends View {
    private int aspectRatioX = 1;
    private int aspectRatioY = 1;
    private boolean fixAspectRatio;
    /** Where the image is drawn in this view, and the image's size in pixels. */
    private final RectF imageBounds = new RectF();
    private int imageWidth;
    private int imageHeight;
    /** The window's shift from the centre in image pixels; cropRect keeps it inside the image. */
    private float shiftX;
    private float shiftY;
    private float lastX;
    private float lastY;
    private boolean moving;
    private final Paint dimPaint = new Paint();
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CropOverlayView(Context context) {
        this(context, null);
    }

    public CropOverlayView(Context context, AttributeSet attrs) {
        super(context, attrs);
        dimPaint.setColor(0xB0000000);
        borderPaint.setColor(Color.WHITE);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(3 * getResources().getDisplayMetrics().density);
    }

    public void setAspectRatioX(int aspectRatioX) {
        if (aspectRatioX <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioX = aspectRatioX;
        invalidate();
    }

    public void setAspectRatioY(int aspectRatioY) {
        if (aspectRatioY <= 0) {
            throw new IllegalArgumentException("Cannot set aspect ratio value to a number less than or equal to 0.");
        }
        this.aspectRatioY = aspectRatioY;
        invalidate();
    }

    void setFixedAspectRatio(boolean fixAspectRatio) {
        this.fixAspectRatio = fixAspectRatio;
        invalidate();
    }

    /** The crop window in the pixels of an image of the given size. */
    Rect cropRect(int width, int height) {
        if (!fixAspectRatio) {
            return new Rect(0, 0, width, height);
        }
        int cropWidth = width;
        int cropHeight = (int) ((long) width * aspectRatioY / aspectRatioX);
        if (cropHeight > height) {
            cropHeight = height;
            cropWidth = (int) ((long) height * aspectRatioX / aspectRatioY);
        }
        shiftX = inside(shiftX, width - cropWidth);
        shiftY = inside(shiftY, height - cropHeight);
        int left = (width - cropWidth) / 2 + Math.round(shiftX);
        int top = (height - cropHeight) / 2 + Math.round(shiftY);
        return new Rect(left, top, left + cropWidth, top + cropHeight);
    }

    /** The shift limited so that a window with this much free room around it stays inside the image. */
    private static float inside(float shift, int free) {
        return Math.max(-(free / 2), Math.min(shift, free - free / 2));
    }

    /** A new image size puts the window back in the centre. */
    void setImage(RectF bounds, int width, int height) {
        if (width != imageWidth || height != imageHeight) {
            shiftX = 0;
            shiftY = 0;
        }
        imageBounds.set(bounds);
        imageWidth = width;
        imageHeight = height;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (imageWidth == 0 || imageHeight == 0) {
            return;
        }
        RectF window = window();
        canvas.drawRect(imageBounds.left, imageBounds.top, imageBounds.right, window.top, dimPaint);
        canvas.drawRect(imageBounds.left, window.bottom, imageBounds.right, imageBounds.bottom, dimPaint);
        canvas.drawRect(imageBounds.left, window.top, window.left, window.bottom, dimPaint);
        canvas.drawRect(window.right, window.top, imageBounds.right, window.bottom, dimPaint);
        canvas.drawRect(window, borderPaint);
    }

    /** The crop window in this view's coordinates. */
    private RectF window() {
        Rect crop = cropRect(imageWidth, imageHeight);
        float scale = imageBounds.width() / imageWidth;
        return new RectF(imageBounds.left + crop.left * scale, imageBounds.top + crop.top * scale,
                imageBounds.left + crop.right * scale, imageBounds.top + crop.bottom * scale);
    }

    /** A drag that starts inside the window moves it with the finger. */
    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (imageWidth == 0 || imageHeight == 0) {
            return false;
        }
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                moving = window().contains(e.getX(), e.getY());
                break;
            case MotionEvent.ACTION_MOVE:
                if (moving) {
                    float scale = imageBounds.width() / imageWidth;
                    shiftX += (e.getX() - lastX) / scale;
                    shiftY += (e.getY() - lastY) / scale;
                    cropRect(imageWidth, imageHeight); // keeps the shift inside the image
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                moving = false;
                break;
            default:
                break;
        }
        lastX = e.getX();
        lastY = e.getY();
        return moving;
    }
}

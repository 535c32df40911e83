// Stand-in for com.theartofdev.edmodo.cropper.CropImageView (android-image-cropper AAR): loads an
// image uri off the main thread, shows it (rotated by rotateImage(degrees)) under the crop window
// mCropOverlayView, and crops it.
package com.theartofdev.edmodo.cropper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import java.io.FileNotFoundException;
import java.io.InputStream;

public class CropImageView extends FrameLayout {

    public interface OnSetImageUriCompleteListener {
        void onSetImageUriComplete(CropImageView view, Uri uri, Exception error);
    }

    public final CropOverlayView mCropOverlayView;
    /** True while an image is loading. */
    public boolean loadingImage;

    private final ImageView imageView;
    private final ProgressBar progressBar;
    private boolean showProgressBar = true;
    private OnSetImageUriCompleteListener onSetImageUriCompleteListener;
    private Bitmap bitmap;
    private int degreesRotated;
    private Bitmap rotated;

    public CropImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(imageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mCropOverlayView = new CropOverlayView(context);
        addView(mCropOverlayView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setVisibility(GONE);
    }

    public void setFixedAspectRatio(boolean fixAspectRatio) {
        mCropOverlayView.setFixedAspectRatio(fixAspectRatio);
    }

    public void setOnSetImageUriCompleteListener(OnSetImageUriCompleteListener listener) {
        onSetImageUriCompleteListener = listener;
    }

    public void setShowProgressBar(boolean show) {
        showProgressBar = show;
        progressBar.setVisibility(showProgressBar && loadingImage ? VISIBLE : GONE);
    }

    /** Decodes the image on a worker thread; the view shows it and tells the listener on the main thread. */
    public void setImageUriAsync(final Uri uri) {
        loadingImage = true;
        progressBar.setVisibility(showProgressBar ? VISIBLE : GONE);
        final Context context = getContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap decoded = null;
            Exception error = null;
            try {
                decoded = decode(context, uri);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = decoded;
            final Exception failure = error;
            main.post(() -> onLoaded(uri, result, failure));
        }, "CropImageView-load").start();
    }

    private static Bitmap decode(Context context, Uri uri) throws Exception {
        Bitmap decoded;
        if ("file".equals(uri.getScheme())) {
            decoded = BitmapFactory.decodeFile(uri.getPath());
        } else {
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                decoded = BitmapFactory.decodeStream(in);
            }
        }
        if (decoded == null) {
            throw new FileNotFoundException("Failed to decode image: " + uri);
        }
        return decoded;
    }

    private void onLoaded(Uri uri, Bitmap loaded, Exception error) {
        loadingImage = false;
        progressBar.setVisibility(GONE);
        if (loaded != null) {
            bitmap = loaded;
            degreesRotated = 0;
            showRotated();
        }
        if (onSetImageUriCompleteListener != null) {
            onSetImageUriCompleteListener.onSetImageUriComplete(this, uri, error);
        }
    }

    /** rotateImage: turns the image clockwise by the degrees, adding to the turns before. */
    public void rotateImage(int degrees) {
        if (bitmap != null) {
            degreesRotated = ((degreesRotated + degrees) % 360 + 360) % 360;
            showRotated();
        }
    }

    private void showRotated() {
        rotated = rotate(bitmap, degreesRotated);
        imageView.setImageBitmap(rotated);
        updateOverlay();
    }

    /** The bitmap turned clockwise: right angles pixel by pixel (exact), other angles through a Matrix. */
    private static Bitmap rotate(Bitmap source, int degrees) {
        if (degrees == 0) {
            return source;
        }
        int width = source.getWidth();
        int height = source.getHeight();
        if (degrees % 90 != 0) {
            Matrix matrix = new Matrix();
            matrix.setRotate(degrees);
            return Bitmap.createBitmap(source, 0, 0, width, height, matrix, true);
        }
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        boolean swap = degrees % 180 != 0;
        int turnedWidth = swap ? height : width;
        int[] turned = new int[pixels.length];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                int tx;
                int ty;
                if (degrees == 90) {
                    tx = height - 1 - y;
                    ty = x;
                } else if (degrees == 180) {
                    tx = width - 1 - x;
                    ty = height - 1 - y;
                } else {
                    tx = y;
                    ty = width - 1 - x;
                }
                turned[ty * turnedWidth + tx] = pixels[y * width + x];
            }
        }
        return Bitmap.createBitmap(turned, turnedWidth, swap ? width : height, Bitmap.Config.ARGB_8888);
    }

    /** The crop window's part of the rotated image, or null while no image is loaded. */
    public Bitmap getCroppedImage() {
        if (rotated == null) {
            return null;
        }
        Rect crop = mCropOverlayView.cropRect(rotated.getWidth(), rotated.getHeight());
        return Bitmap.createBitmap(rotated, crop.left, crop.top, crop.width(), crop.height());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        updateOverlay();
    }

    /** Tells the overlay where the fitted image lies in this view. */
    private void updateOverlay() {
        if (rotated == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        float scale = Math.min((float) getWidth() / rotated.getWidth(), (float) getHeight() / rotated.getHeight());
        float width = rotated.getWidth() * scale;
        float height = rotated.getHeight() * scale;
        float left = (getWidth() - width) / 2;
        float top = (getHeight() - height) / 2;
        mCropOverlayView.setImage(new RectF(left, top, left + width, top + height), rotated.getWidth(), rotated.getHeight());
    }
}

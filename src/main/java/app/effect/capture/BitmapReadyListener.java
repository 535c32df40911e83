package app.effect.capture;

import android.graphics.Bitmap;

/**
 * Told the frame a capture took.
 */
public interface BitmapReadyListener {

    void onBitmapReady(Bitmap bitmap);
}

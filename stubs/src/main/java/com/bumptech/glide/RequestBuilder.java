// Stand-in for Glide's com.bumptech.glide.RequestBuilder: load(file or path) then into(imageView) decodes the
// image file, or a video file's frame, scaled down to about the screen's size, and shows it (nothing when it
// cannot be read).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaMetadataRetriever;
import android.util.DisplayMetrics;
import android.widget.ImageView;

import java.io.File;

public class RequestBuilder<TranscodeType> {
    private final Class<TranscodeType> transcodeClass;
    private final Context context;
    private String path;

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<TranscodeType> transcodeClass, Context context) {
        this.transcodeClass = transcodeClass;
        this.context = context;
    }

    public RequestBuilder<TranscodeType> load(File file) {
        this.path = file == null ? null : file.getPath();
        return this;
    }

    public RequestBuilder<TranscodeType> load(String path) {
        this.path = path;
        return this;
    }

    public void into(ImageView imageView) {
        Bitmap bitmap = path == null ? null : decode(path);
        if (bitmap == null) {
            imageView.setImageDrawable(null);
        } else if (transcodeClass == Bitmap.class) {
            imageView.setImageBitmap(bitmap);
        } else {
            imageView.setImageDrawable(new BitmapDrawable(context.getResources(), bitmap));
        }
    }

    /** An image file decoded at a power-of-two sample size that keeps it near the screen's size; else a video frame. */
    private Bitmap decode(String path) {
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        if (bounds.outWidth > 0 && bounds.outHeight > 0) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int target = Math.max(metrics.widthPixels, metrics.heightPixels);
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inSampleSize = 1;
            while (Math.max(bounds.outWidth, bounds.outHeight) / (options.inSampleSize * 2) >= target) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap != null) {
                return bitmap;
            }
        }
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
                // released already or never opened
            }
        }
    }
}

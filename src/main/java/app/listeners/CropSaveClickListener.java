/*
 * Saves the current crop as a JPEG in a temp folder on external storage, then opens the image
 * editor with the file's absolute path in the "image_uri" extra. A click while cropImageView is
 * still loading does nothing. When isProcessing is set, as RotateClickListener does, the editor
 * starts at once. Otherwise the same save runs and the editor starts from the interstitial
 * manager's callback. A failed write shows a toast and starts nothing.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import app.ads.InterstitialAdManager;
import app.util.Utils;

import com.quavoro.videoeditor.activity.ImageCropActivity;
import com.quavoro.videoeditor.activity.ImageEditActivity;

import java.io.File;
import java.io.FileOutputStream;

public final class CropSaveClickListener implements View.OnClickListener {

    public final ImageCropActivity activity;

    public CropSaveClickListener(ImageCropActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        ImageCropActivity activity = CropSaveClickListener.this.activity;
        // A click while loadingImage is true is ignored completely.
        if (activity.cropImageView.loadingImage) return;

        if (activity.isProcessing) {
            Bitmap bitmap = activity.cropImageView.getCroppedImage();
            String path = Environment.getExternalStorageDirectory().toString();
            // Up to API 29 the folder is <storage>/temp/; above that it is <storage>/DCIM/temp/.
            // For example, /storage/emulated/0 becomes /storage/emulated/0/DCIM/temp/.
            File folder = new File(Build.VERSION.SDK_INT <= 29
                    ? Utils.concatTwo(path, "/temp/")
                    : Utils.appendTwoToBuilder(Utils.newBuilderWith(path).append(File.separator), Environment.DIRECTORY_DCIM, "/temp/"));
            // mkdir creates only the last folder and returns false if the folder already exists.
            // Any folder problem surfaces as the write failure caught below.
            folder.mkdir();
            // The name is the current time in milliseconds, so each click normally gets a new
            // file. A file that already has the name is deleted first.
            File file = new File(folder, System.currentTimeMillis() + ".jpg");
            file.getAbsolutePath();
            if (file.exists()) file.delete();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 is the highest JPEG setting, and try-with-resources closes the
                // stream after the flush.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } catch (Exception e) {
                // A failed write opens no editor.
                e.printStackTrace();
                Toast.makeText(activity, "can't save image", Toast.LENGTH_LONG).show();
                return;
            }
            Intent intent = new Intent(activity, ImageEditActivity.class);
            intent.putExtra("image_uri", file.getAbsolutePath());
            activity.startActivity(intent);
        }
        // Ends the rotated path here so the editor is not started a second time below.
        if (activity.isProcessing) {
            return;
        }
        Bitmap bitmap = activity.cropImageView.getCroppedImage();
        String path = Environment.getExternalStorageDirectory().toString();
        File folder = new File(Build.VERSION.SDK_INT <= 29
                ? Utils.concatTwo(path, "/temp/")
                : Utils.appendTwoToBuilder(Utils.newBuilderWith(path).append(File.separator), Environment.DIRECTORY_DCIM, "/temp/"));
        folder.mkdir();
        File file = new File(folder, System.currentTimeMillis() + ".jpg");
        file.getAbsolutePath();
        if (file.exists()) file.delete();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(activity, "can't save image", Toast.LENGTH_LONG).show();
            return;
        }
        Intent intent = new Intent(activity, ImageEditActivity.class);
        intent.putExtra("image_uri", file.getAbsolutePath());
        // The intent is captured in the lambda, so the editor starts only when the ad manager
        // calls back.
        InterstitialAdManager.getInstance().showAd(activity, () -> activity.startActivity(intent));
    }
}

/*
 * Runs on the live camera's UI thread. It writes a captured bitmap as a JPEG into the app's live
 * folder, then deletes the activity's earlier output file. Finally it hands the start of the image
 * editor on the new file to the interstitial ad manager.
 */
package app.listeners;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Environment;
import android.widget.Toast;

import app.ads.InterstitialAdManager;
import app.storage.StoragePaths;
import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.ImageEditActivity;
import com.quavoro.videoeditor.activity.LiveCameraActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

public final class SaveBitmapRunnable implements Runnable {

    public final LiveCameraActivity activity;
    public final Bitmap bitmap;

    public SaveBitmapRunnable(LiveCameraActivity activity, Bitmap bitmap) {
        this.activity = activity;
        this.bitmap = bitmap;
    }

    @Override
    public final void run() {
        LiveCameraActivity activity = this.activity;
        Bitmap bitmap = this.bitmap;
        Objects.requireNonNull(activity);
        String path;
        // Up to API 29 the folder sits directly under the external root; from API 30 it is nested
        // under the DCIM directory.
        if (Build.VERSION.SDK_INT <= 29) {
            path = String.valueOf(StoragePaths.externalDir) + File.separator
                    + activity.getResources().getString(R.string.parent_folder_name) + File.separator
                    + activity.getResources().getString(R.string.live_folder);
        } else {
            path = String.valueOf(StoragePaths.externalDir) + File.separator
                    + Environment.DIRECTORY_DCIM + File.separator
                    + activity.getResources().getString(R.string.parent_folder_name) + File.separator
                    + activity.getResources().getString(R.string.live_folder);
        }
        File directory = new File(path);
        // mkdirs also creates missing parent folders. Its result is not checked, so a failed
        // create shows up only as a write failure below.
        directory.mkdirs();
        // Locale.US keeps digits ASCII; HH is the 24-hour clock, at one-second resolution.
        String timeStamp = new SimpleDateFormat("yyMMdd_HHmmss", Locale.US)
                .format(new Date(System.currentTimeMillis()));
        // The name is the nameimage string, an underscore, the timestamp and .jpg. For example, a
        // capture at 14:05:09 ends in _140509.jpg.
        String outputPathString = activity.getResources().getString(R.string.nameimage) + "_" + timeStamp + ".jpg";
        File outputFile = new File(directory, outputPathString);
        outputFile.getAbsolutePath();
        // An existing file with the same name is removed first, so a second capture within the
        // same second replaces the first.
        if (outputFile.exists()) {
            outputFile.delete();
        }
        try (FileOutputStream out = new FileOutputStream(outputFile)) {
            // Quality 100 is the highest JPEG setting. The try-with-resources closes the stream on
            // both the success and failure paths.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            out.flush();
        } catch (Exception e) {
            // A failed write keeps the outputPath file and opens no editor.
            e.printStackTrace();
            Toast.makeText(activity, "can't save image", Toast.LENGTH_LONG).show();
            return;
        }
        // activity.outputPath must be non-null here, because the File constructor throws on a null
        // path.
        File inputFile = new File(activity.outputPath);
        if (inputFile.exists()) {
            inputFile.delete();
        }
        Intent intent = new Intent(activity, ImageEditActivity.class);
        intent.putExtra("image_uri", outputFile.getAbsolutePath());
        // The editor start is passed to the ad manager as a callback instead of being run
        // directly. The intent carries the new file's absolute path under image_uri.
        InterstitialAdManager.getInstance().showAd(activity, () -> activity.startActivity(intent));
    }
}

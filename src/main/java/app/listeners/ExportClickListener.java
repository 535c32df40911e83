/*
 * Shows a yes/no dialog for the preview's image, for its video, or for each in turn when both
 * paths are set. From Android 11, each path is parsed as a Uri and mapped to its media-store Uri,
 * and write access is probed first. If the probe succeeds the dialog appears; if it throws
 * SecurityException, the system write-request prompt is launched instead, with request code 310
 * for the image or 320 for the video. Older versions show the dialog directly. Each dialog is
 * stored in the static PreviewActivity.alertDialog.
 */
package app.listeners;

import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.IntentSender;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;

import androidx.core.content.ContextCompat;

import app.util.Utils;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.PreviewActivity;

import java.io.IOException;
import java.util.Collections;

public final class ExportClickListener implements View.OnClickListener {

    public final PreviewActivity activity;

    public ExportClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        PreviewActivity activity = ExportClickListener.this.activity;
        // Only the image part runs when imagePath is set; the video part below is checked on its
        // own.
        if (activity.imagePath != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Uri imageUri = Uri.parse(activity.imagePath);
                    // Opened only to test write access; the descriptor is closed at once.
                    activity.getContentResolver().openFileDescriptor(activity.getImageMediaUri(imageUri), "w").close();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.message1)
                            .setCancelable(true)
                            .setNegativeButton(activity.getString(R.string.tv_no), DismissListener.INSTANCE)
                            .setPositiveButton(activity.getString(R.string.tv_yes), new DeleteImageMediaListener(activity));
                    // The static slot holds only the latest dialog. With both paths set, the video
                    // dialog replaces the image one there.
                    PreviewActivity.alertDialog = builder.create();
                    PreviewActivity.alertDialog.show();
                    // getButton returns the buttons only after show(), which is why the colors are
                    // applied afterwards.
                    PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.color_scroll_thumb_recycler_view));
                    PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.color_scroll_thumb_recycler_view));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException ex) {
                    // MediaStore.createWriteRequest returns a PendingIntent for a system prompt
                    // that asks the user to grant write access to this single item.
                    PendingIntent pi = MediaStore.createWriteRequest(activity.getContentResolver(), Collections.singleton(activity.getImageMediaUri(Uri.parse(activity.imagePath))));
                    try {
                        // The result comes back through the activity's onActivityResult with
                        // request code 310. The null fill-in intent, zero flag masks and null
                        // options send the request unchanged.
                        activity.startIntentSenderForResult(pi.getIntentSender(), 310, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.message1)
                        .setCancelable(true)
                        .setNegativeButton(activity.getString(R.string.tv_no), DismissPreviewAlert.INSTANCE)
                        .setPositiveButton(activity.getString(R.string.tv_yes), new DeleteImageFileClick(activity));
                PreviewActivity.alertDialog = builder.create();
                PreviewActivity.alertDialog.show();
                // Colored after show(), once the dialog's buttons exist.
                Utils.setButtonTextColor(activity, R.color.color_scroll_thumb_recycler_view, PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE));
                Utils.setButtonTextColor(activity, R.color.color_scroll_thumb_recycler_view, PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE));
            }
        }
        // This is not an else, so a preview holding both an image and a video shows two dialogs
        // one after the other.
        if (activity.videoPath != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    Uri videoUri = Uri.parse(activity.videoPath);
                    // The same write probe as for the image, run against the video's media Uri.
                    activity.getContentResolver().openFileDescriptor(activity.getVideoMediaUri(videoUri), "w").close();
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    builder.setMessage(R.string.message2)
                            .setCancelable(true)
                            .setNegativeButton(activity.getString(R.string.tv_no), DismissDialogClick.INSTANCE)
                            .setPositiveButton(activity.getString(R.string.tv_yes), new DeleteVideoMediaListener(activity));
                    PreviewActivity.alertDialog = builder.create();
                    PreviewActivity.alertDialog.show();
                    PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).setTextColor(ContextCompat.getColor(activity, R.color.color_scroll_thumb_recycler_view));
                    PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).setTextColor(ContextCompat.getColor(activity, R.color.color_scroll_thumb_recycler_view));
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (SecurityException ex) {
                    // Request code 320 distinguishes the video grant from the image grant (310)
                    // when the result arrives.
                    PendingIntent pi = MediaStore.createWriteRequest(activity.getContentResolver(), Collections.singleton(activity.getVideoMediaUri(Uri.parse(activity.videoPath))));
                    try {
                        activity.startIntentSenderForResult(pi.getIntentSender(), 320, null, 0, 0, 0, null);
                    } catch (IntentSender.SendIntentException sendEx) {
                        sendEx.printStackTrace();
                    }
                }
            } else {
                AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                builder.setMessage(R.string.message2)
                        .setCancelable(true)
                        .setNegativeButton(activity.getString(R.string.tv_no), DialogDismissClickListener.INSTANCE)
                        .setPositiveButton(activity.getString(R.string.tv_yes), new DeleteClickListener(activity));
                PreviewActivity.alertDialog = builder.create();
                PreviewActivity.alertDialog.show();
                Utils.setButtonTextColor(activity, R.color.color_scroll_thumb_recycler_view, PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE));
                Utils.setButtonTextColor(activity, R.color.color_scroll_thumb_recycler_view, PreviewActivity.alertDialog.getButton(AlertDialog.BUTTON_POSITIVE));
            }
        }
    }
}

/*
 * Shares PreviewActivity's current media through the system chooser. The image path and the video
 * path are checked separately, so one click opens an image chooser, a video chooser, or both in
 * turn when both paths are set. Each file becomes a content URI from the app's FileProvider and is
 * sent with ACTION_SEND as EXTRA_STREAM. Before a video is shared, a playing video is paused and
 * its progress updates stop.
 */
package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import androidx.core.content.FileProvider;

import com.zenlavo.quavoro.photoglitch.R;
import com.quavoro.videoeditor.activity.PreviewActivity;

import java.io.File;

public final class ShareClickListener implements View.OnClickListener {
    public final PreviewActivity activity;

    public ShareClickListener(PreviewActivity activity) {
        this.activity = activity;
    }

    public final void onClick(View view) {
        PreviewActivity previewActivity = this.activity;

        String imagePath = previewActivity.imagePath;


        if (imagePath != null) {
            // The authority must match the FileProvider declared for this package, or getUriForFile
            // cannot build the content URI.
            String authority = previewActivity.getPackageName() + ".fileProvider";
            // This intent only carries the URI and is never started; getData below returns the
            // same mediaUri.
            Intent targetShareIntent = new Intent(authority);
            Context c = previewActivity.getApplicationContext();

            File imageFile = new File(previewActivity.imagePath);
            Uri mediaUri = FileProvider.getUriForFile(c, previewActivity.getPackageName() + ".fileProvider", imageFile);
            String type = previewActivity.getContentResolver().getType(mediaUri);
            targetShareIntent.setDataAndType(mediaUri, type);
            // setData clears the type that setDataAndType stored, so only the URI is left on this
            // intent.
            targetShareIntent.setData(mediaUri);
            Uri uriToImage = targetShareIntent.getData();

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, uriToImage);
            previewActivity.startActivity(Intent.createChooser(shareIntent, "Share Image"));



        }

        // 2. SHARE VIDEO
        String videoPath = previewActivity.videoPath;
        if (videoPath != null) {
            // Besides pausing, this removes progressUpdater and shows the play button, so the
            // preview stays in its paused state while the chooser is open.
            if (previewActivity.videoView != null && previewActivity.videoView.isPlaying()) {
                previewActivity.videoView.pause();
                previewActivity.handler.removeCallbacks(previewActivity.progressUpdater);
                previewActivity.playButton.setVisibility(View.VISIBLE);
            }

            // The app name is used as the subject line for apps that read EXTRA_SUBJECT.
            String subject = previewActivity.getResources().getString(R.string.app_name);

            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.putExtra(Intent.EXTRA_SUBJECT, subject);

            File videoFile = new File(videoPath); // Create File from path
            // A content URI from the app's FileProvider, readable by the app that receives it.
            Uri videoUri = FileProvider.getUriForFile(previewActivity, previewActivity.getPackageName() + ".fileProvider", videoFile);

            // The read grant lets the chosen app open the content URI, which it could not read
            // otherwise.
            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            shareIntent.setType("video/*");
            shareIntent.putExtra(Intent.EXTRA_STREAM, videoUri);
            previewActivity.startActivity(Intent.createChooser(shareIntent, "Share Video"));

        }
    }
}

package app.listeners;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import app.ads.InterstitialAdManager;

import com.quavoro.videoeditor.activity.PreviewActivity;
import com.quavoro.videoeditor.activity.VideoGalleryActivity;

import java.io.File;

import io.reactivex.rxjava3.functions.Consumer;

/**
 * Hides the save progress, has the media scanner add the written file and hands a preview intent
 * for outputPath to the interstitial manager.
 * AdClosedGalleryStart carries the intent so the preview is started from the ad callback. The
 * argument is unused.
 */
public final class VideoGalleryExportCallback implements Consumer<Object> {

    public final VideoGalleryActivity activity;

    public VideoGalleryExportCallback(VideoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object ignored) {
        VideoGalleryActivity videoActivity = VideoGalleryExportCallback.this.activity;
        videoActivity.saveProgressText.setVisibility(View.GONE);
        Intent scanFileIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
        scanFileIntent.setData(Uri.fromFile(new File(videoActivity.outputPath)));
        videoActivity.sendBroadcast(scanFileIntent);
        Intent previewIntent = new Intent(videoActivity, PreviewActivity.class);
        previewIntent.putExtra("extra_video_path", videoActivity.outputPath);
        previewIntent.putExtra("check_create_video", true);
        InterstitialAdManager.getInstance().showAd(videoActivity, new AdClosedGalleryStart(videoActivity, previewIntent));
    }
}

/*
 * Shows one image or video whose file path arrives in the launching intent, plays the video with a
 * seek bar and elapsed-time label, and offers app-specific sharing, delete confirmations and a
 * route back to the creations screen. onCreate reads the extras, chooses which views to show,
 * starts playback and posts progressUpdater on the shared handler, which then polls every 200 ms
 * while the video plays. Drags on the seek bar flow the other way, into the VideoView, through
 * onProgressChanged. Clicks and video events go to listener objects built with this activity.
 * onBackPressed sends the user through an interstitial ad when the content was just created.
 */
package com.quavoro.videoeditor.activity;

import android.app.AlertDialog;
import android.content.ContentResolver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ParseException;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.FileProvider;

import com.zenlavo.quavoro.photoglitch.R;

import app.util.Utils;
import app.ads.BannerAdManager;
import app.ads.InterstitialAdManager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import app.listeners.AdClosedListener;
import app.listeners.ShareClickListener;
import app.listeners.PlaybackCompletionListener;
import app.listeners.DismissPreviewDialog;
import app.listeners.DeletePreviewItemListener;
import app.listeners.PreviewBackClick;
import app.listeners.DismissPreviewWarning;
import app.listeners.ExportClickListener;
import app.listeners.PlayPauseClickListener;
import app.listeners.MediaPreparedListener;
import app.listeners.InstagramShareClickListener;
import app.listeners.TwitterShareClick;
import app.listeners.FacebookShareClick;
import app.listeners.VideoPlaybackErrorListener;
import app.listeners.DeleteMediaConfirmClick;
import app.listeners.WhatsAppShareClick;

import java.io.File;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class PreviewActivity extends AppCompatActivity implements SeekBar.OnSeekBarChangeListener {
    /**
     * Static, so it refers to whichever dialog any instance created last; onActivityResult
     * overwrites it each time, and onDestroy clears it so it keeps no closed screen alive.
     */
    public static AlertDialog alertDialog;
    /**
     * Kept so that a new "Please Install" toast cancels the one still showing instead of queueing
     * behind it.
     */
    public Toast toast;
    public SeekBar seekBar;
    public VideoView videoView;
    public ImageView playButton;
    public ConstraintLayout shareImageLayout, videoContainer, deleteLayout, whatsappLayout, twitterLayout, instagramLayout, facebookLayout, timeVideoLayout, backLayout;
    public TextView startTimeText;
    public TextView endTimeText, imageLabel, videoLabel;
    /**
     * Boxed, but onCreate fills both from extras that default to false, so onBackPressed can unbox
     * them without a null check once onCreate has run.
     */
    public Boolean createdImage;
    public Boolean createdVideo;
    public ImageView previewImage;

    /**
     * progressUpdater treats this as the position at which to stop polling, and shows it whenever
     * playback is not running.
     */
    public int stopPosition = 0;
    /**
     * The no-argument Handler binds to the looper of the thread building the activity, so
     * progressUpdater runs on the UI thread and may touch views.
     */
    public final Handler handler = new Handler();
    public boolean wasPaused = false;

    public String imagePath;
    public String videoPath;
    /**
     * Each run either posts itself again 200 ms later or removes its pending callbacks, so once it
     * stops, the polling only resumes if something posts it again.
     */
    public final Runnable progressUpdater = new Runnable() {
        @Override
        public void run() {

            // While playing, the seek bar and start label follow the player's position in
            // milliseconds.
            if (videoView.isPlaying()) {
                int currentPosition = videoView.getCurrentPosition();
                seekBar.setProgress(currentPosition);

                try {
                    startTimeText.setText(formatTime(currentPosition) + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                // The match must be exact, so a position that steps past stopPosition keeps the
                // polling going.
                if (currentPosition == stopPosition) {
                    seekBar.setProgress(0);
                    startTimeText.setText(getString(R.string.tv_time_video));
                    handler.removeCallbacks(progressUpdater);
                } else {
                    handler.postDelayed(progressUpdater, 200);
                }

            } else {
                // Once playback has stopped or paused, the bar and label show stopPosition and
                // polling ends.
                seekBar.setProgress(stopPosition);
                try {
                    startTimeText.setText(formatTime(stopPosition) + "");
                } catch (ParseException e) {
                    e.printStackTrace();
                }
                handler.removeCallbacks(progressUpdater);
            }
        }
    };

    /**
     * Shows whole minutes and leftover seconds, for example 125000 ms gives 2 minutes and 125 −
     * 120 = 5 seconds, so "02:05". Minutes are not capped at 59, so 3725000 ms gives "62:05".
     */
    public static String formatTime(long millis) throws ParseException {
        return String.format(Locale.US, "%02d:%02d",

                TimeUnit.MILLISECONDS.toMinutes(millis),
                TimeUnit.MILLISECONDS.toSeconds(millis) -
                        TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millis)));
    }

    /**
     * Pauses playback and stops progress polling before sharing videoPath to a single app, or
     * shows "Please Install" plus the name when packageName is not installed. videoPath must be
     * non-null, because new File(null) throws NullPointerException.
     */
    public void shareVideoTo(String packageName, String name) {
        if (this.videoView != null && this.videoView.isPlaying()) {
            this.videoView.pause();
            this.handler.removeCallbacks(this.progressUpdater);
            this.playButton.setVisibility(View.VISIBLE);
        }
        // getUriForFile throws IllegalArgumentException unless a FileProvider with this authority
        // is set up to serve the file's location.
        Uri parse = FileProvider.getUriForFile(this, getPackageName() + ".fileProvider", new File(this.videoPath));
        Intent shareIntent = new Intent("android.intent.action.SEND");
        // Lets the receiving app read the content URI without having storage access of its own.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        shareIntent.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Try it Now https://play.google.com/store/apps/details?id=" + getPackageName());
        shareIntent.setType("video/*");
        shareIntent.putExtra("android.intent.extra.STREAM", parse);
        boolean isOK = true;
        try {
            // getPackageInfo throwing NameNotFoundException is the only signal used to decide the
            // target app is missing.
            PackageManager pm = getPackageManager();
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isOK = false;
        }
        if (isOK) {
            // Restricting the intent to one package means the chooser offers only that app's share
            // targets.
            shareIntent.setPackage(packageName);
            startActivity(Intent.createChooser(shareIntent, "Share"));
            return;
        }
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(getApplicationContext(), "Please Install " + name, Toast.LENGTH_LONG);
        this.toast.show();
    }

    /**
     * Request 310 with result code -1 shows the message1 dialog, whose Yes button uses
     * DeleteMediaConfirmClick. Request 320 leaves the switch through break and, with result code
     * -1, shows the message2 dialog, whose Yes button uses DeletePreviewItemListener. Every other
     * request code returns without doing anything.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            case 310:
                if (resultCode == -1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(this);
                    builder.setMessage(R.string.message1)
                            .setCancelable(true)
                            .setNegativeButton("No", DismissPreviewDialog.INSTANCE)
                            .setPositiveButton(getString(R.string.tv_yes), new DeleteMediaConfirmClick(this));
                    alertDialog = builder.create();
                    alertDialog.show();
                    // Button colours are set only after show(), because AlertDialog.getButton
                    // returns null before the dialog is shown.
                    Utils.setButtonTextColor(this, R.color.color_scroll_thumb_recycler_view, alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
                    Utils.setButtonTextColor(this, R.color.color_scroll_thumb_recycler_view, alertDialog.getButton(DialogInterface.BUTTON_POSITIVE));
                }
                return;
            case 320:
                break;
            default:
                return;
        }
        if (resultCode == -1) {
            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
            builder2.setMessage(R.string.message2)
                    .setCancelable(true)
                    .setNegativeButton(getString(R.string.tv_no), DismissPreviewWarning.INSTANCE)
                    .setPositiveButton(getString(R.string.tv_yes), new DeletePreviewItemListener(this));
            alertDialog = builder2.create();
            alertDialog.show();
            Utils.setButtonTextColor(this, R.color.color_scroll_thumb_recycler_view, alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE));
            Utils.setButtonTextColor(this, R.color.color_scroll_thumb_recycler_view, alertDialog.getButton(DialogInterface.BUTTON_POSITIVE));
        }
    }

    /**
     * For just-created content, the intent for MyCreationActivity is handed to an AdClosedListener
     * passed to the interstitial manager. The activity does not start it directly.
     */
    @Override
    public void onBackPressed() {
        if (createdImage || createdVideo) {
            Intent i = new Intent(this, MyCreationActivity.class);
            if (imagePath != null) {
                i.putExtra("tab_my_creation", 0);
            }
            // Written after the image tab, so when both paths are present the video tab value 1
            // overwrites 0. With neither path, no tab extra is added.
            if (videoPath != null) {
                i.putExtra("tab_my_creation", 1);
            }
            InterstitialAdManager.getInstance().showAd(this, new AdClosedListener(this, i));
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Views must be looked up before the path checks below, since both branches change their
     * visibility. Listeners are attached whatever the content type.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);


        videoContainer = findViewById(R.id.flVideoView);
        facebookLayout = findViewById(R.id.facebook);
        instagramLayout = findViewById(R.id.instagram);
        twitterLayout = findViewById(R.id.constraintTwitter);
        whatsappLayout = findViewById(R.id.whatsapp);
        shareImageLayout = findViewById(R.id.btn_share_img);
        timeVideoLayout = findViewById(R.id.constraintLayoutTimeVideo);
        deleteLayout = findViewById(R.id.btn_delete_img);
        backLayout = findViewById(R.id.btn_back_preview_screen);
        playButton = findViewById(R.id.btn_play);
        playButton.setVisibility(View.GONE);
        startTimeText = findViewById(R.id.tvStartVideo);
        endTimeText = findViewById(R.id.tvEndVideo);
        seekBar = findViewById(R.id.sbVideo);
        seekBar.setOnSeekBarChangeListener(this);
        videoView = findViewById(R.id.videoview);
        previewImage = findViewById(R.id.preview_img);
        imageLabel = findViewById(R.id.textimage);
        videoLabel = findViewById(R.id.textvideo);
        imagePath = getIntent().getStringExtra("extra_image_path");
        videoPath = getIntent().getStringExtra("extra_video_path");
        createdImage = getIntent().getBooleanExtra("check_create_image", false);
        createdVideo = getIntent().getBooleanExtra("check_create_video", false);
        if (imagePath != null) {
            previewImage.setVisibility(View.VISIBLE);
            imageLabel.setVisibility(View.VISIBLE);
            videoView.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            videoContainer.setVisibility(View.GONE);
            videoLabel.setVisibility(View.GONE);
            timeVideoLayout.setVisibility(View.INVISIBLE);
            videoContainer.setClickable(false);
            File imgFile = new File(imagePath);
            // The Drawable request is built from the RequestManager's own Glide instance and
            // context, then loads the file into previewImage.
            RequestManager requestManager = Glide.get(this).requestManagerRetriever.get(this);
            new RequestBuilder<>(requestManager.glide, requestManager, Drawable.class, requestManager.context).load(imgFile).into(previewImage);
        }
        // If both paths are present this branch runs second, so the image views end up hidden.
        if (videoPath != null) {
            videoView.setVisibility(View.VISIBLE);
            videoLabel.setVisibility(View.VISIBLE);
            previewImage.setVisibility(View.GONE);
            imageLabel.setVisibility(View.GONE);
            playButton.setVisibility(View.GONE);
            Uri parse = Uri.parse(new File(videoPath).toString());
            videoView.setVideoPath(videoPath);
            // The seek bar's progress at creation is its starting value, so playback starts from
            // that offset before polling begins.
            videoView.seekTo(seekBar.getProgress());
            videoView.start();
            handler.postDelayed(progressUpdater, 200);
        }
        videoContainer.setOnClickListener(new PlayPauseClickListener(this));
        videoView.setOnErrorListener(new VideoPlaybackErrorListener(this));
        videoView.setOnPreparedListener(new MediaPreparedListener(this));
        videoView.setOnCompletionListener(new PlaybackCompletionListener(this));
        deleteLayout.setOnClickListener(new ExportClickListener(this));
        backLayout.setOnClickListener(new PreviewBackClick(this));
        facebookLayout.setOnClickListener(new FacebookShareClick(this));
        instagramLayout.setOnClickListener(new InstagramShareClickListener(this));
        twitterLayout.setOnClickListener(new TwitterShareClick(this));
        whatsappLayout.setOnClickListener(new WhatsAppShareClick(this));
        shareImageLayout.setOnClickListener(new ShareClickListener(this));
        BannerAdManager.getInstance().loadBanner(this, null);
    }

    /**
     * Clearing the static field keeps the shared dialog from holding this destroyed activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        alertDialog = null;
    }

    /**
     * setProgress calls from progressUpdater also reach this callback, with fromUser false.
     * Checking fromUser keeps those updates from seeking the video back to its own position.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (fromUser) {
            videoView.seekTo(progress);
            try {
                startTimeText.setText(formatTime(progress) + "");
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Required by SeekBar.OnSeekBarChangeListener and left empty, as is onStopTrackingTouch.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }

    /**
     * Runs after onCreate and on every return to the screen, and rewinds the video, bar and label
     * to the start each time.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (imagePath != null) {
            playButton.setVisibility(View.GONE);
        }
        // Keeps the play button drawn above the video surface that shares its container.
        playButton.bringToFront();
        wasPaused = false;
        videoView.seekTo(0);
        seekBar.setProgress(0);
        startTimeText.setText(getString(R.string.tv_time_video));
    }

    /**
     * Finds the first MediaStore image row whose DATA column equals the URI's path and appends its
     * _ID to the images content URI, so a row with id 42 gives that URI plus "/42". With a null
     * cursor or no match the id stays 0. The cursor is closed on both the found and not-found
     * paths.
     */
    public final Uri getImageMediaUri(Uri imageUri) {
        long mImageId = 0;
        String[] projection = {MediaStore.Images.Media._ID};
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=?"
                , new String[]{imageUri.getPath()}, null);
        if (cursor != null) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int idCoumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media._ID);
                mImageId = cursor.getLong(idCoumn);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        Uri uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) mImageId));
        return uri;
    }

    /**
     * Same lookup as getImageMediaUri, but against the video content URI and its _ID, and with the
     * same 0 fallback when nothing matches.
     */
    public final Uri getVideoMediaUri(Uri imageUri) {
        long mImageId = 0;
        String[] projection = {MediaStore.Video.Media._ID};
        ContentResolver cr = getContentResolver();
        Cursor cursor = cr.query(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, projection, MediaStore.Images.Media.DATA + "=?"
                , new String[]{imageUri.getPath()}, null);
        if (cursor != null) {
            if (cursor != null && cursor.getCount() > 0) {
                cursor.moveToFirst();
                int idCoumn = cursor.getColumnIndexOrThrow(MediaStore.Video.Media._ID);
                mImageId = cursor.getLong(idCoumn);
            }
        }
        if (cursor != null) {
            cursor.close();
        }
        Uri uri = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, String.valueOf((int) mImageId));
        return uri;
    }

    public void shareImageTo(String packageName, String msg) {
        Intent intent = new Intent("android.intent.action.SEND");
        intent.putExtra("android.intent.extra.TEXT", getString(R.string.app_name) + " Try it Now https://play.google.com/store/apps/details?id=" + getPackageName());
        intent.setType("image/*");
        String FILE_PROVIDER_AUTHORITY = getPackageName() + ".fileProvider";
        File path = new File(imagePath);
        Uri shareImageUri = FileProvider.getUriForFile(this, FILE_PROVIDER_AUTHORITY, path);
        boolean isOK = true;
        intent.putExtra("android.intent.extra.STREAM", shareImageUri);
        try {
            PackageManager pm = getPackageManager();
            pm.getPackageInfo(packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            isOK = false;
        }
        if (isOK) {
            intent.setPackage(packageName);
            startActivity(Intent.createChooser(intent, "Share"));
            return;
        }
        if (this.toast != null) {
            this.toast.cancel();
        }
        this.toast = Toast.makeText(getApplicationContext(), "Please Install " + msg, Toast.LENGTH_LONG);
        this.toast.show();
    }
}

/*
 * Shows a picked image in a square crop view, loading it from the file path passed in the intent
 * extra "pick_image_uri". Save, back and rotate taps go to listener objects given this activity,
 * and the activity itself hears when loading ends through onSetImageUriComplete(). The system back
 * key leaves for the home screen in a fresh task.
 */
package com.quavoro.videoeditor.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatImageView;

import app.ads.BannerAdManager;
import app.listeners.ImageCropBackClick;
import app.listeners.CropSaveClickListener;
import app.listeners.RotateClickListener;

import com.zenlavo.quavoro.photoglitch.R;
import com.theartofdev.edmodo.cropper.CropImageView;

import java.io.File;

public class ImageCropActivity extends AppCompatActivity implements CropImageView.OnSetImageUriCompleteListener {
    public CropImageView cropImageView;
    public AppCompatImageView nextButton, backButton;
    public ImageView rotateImageView;

    public Boolean isProcessing = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_crop_image);
        cropImageView = findViewById(R.id.cropImageView);
        nextButton = findViewById(R.id.ivBtnNext);
        backButton = findViewById(R.id.ivBtnBack);
        rotateImageView = findViewById(R.id.rotateimage);
        BannerAdManager.getInstance().loadBanner(this, null);
        // square crop area
        cropImageView.mCropOverlayView.setAspectRatioX(1);
        cropImageView.mCropOverlayView.setAspectRatioY(1);
        // Locks the 1:1 ratio so dragging the crop overlay cannot change its shape.
        cropImageView.setFixedAspectRatio(true);
        cropImageView.setFixedAspectRatio(true);
        // Registered before the load below starts, so its completion reaches this activity.
        cropImageView.setOnSetImageUriCompleteListener(this);

        if (getIntent().getExtras() != null) {
            // The extra is read as a plain file path and wrapped in a file Uri; the image then
            // loads asynchronously.
            String iuri = getIntent().getExtras().getString("pick_image_uri");
            cropImageView.setImageUriAsync(Uri.fromFile(new File(iuri)));
        }
        nextButton.setOnClickListener(new CropSaveClickListener(this));
        backButton.setOnClickListener(new ImageCropBackClick(this));

        // rotate image

        rotateImageView.setOnClickListener(new RotateClickListener(this));
    }


    @Override
    public void onSetImageUriComplete(CropImageView cropImageView, Uri uri, Exception error) {
        // The progress bar is hidden on success and failure alike; only a failure shows a toast.
        this.cropImageView.setShowProgressBar(false);
        if (error != null) {
            Toast.makeText(this, "can't load image", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, HomeScreenActivity.class);
        // CLEAR_TASK with NEW_TASK empties the existing task so the home screen becomes its only
        // activity; finish() then ends this one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
        finish();
    }
}

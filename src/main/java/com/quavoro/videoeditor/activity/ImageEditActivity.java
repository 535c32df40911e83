package com.quavoro.videoeditor.activity;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.FrameAdapter;
import app.listeners.BrightnessLevelListener;
import app.listeners.BrightnessTabClick;
import app.listeners.FilterTabClick;
import app.listeners.FourFrameOptionClick;
import app.listeners.FrameCountFiveClickListener;
import app.listeners.FrameCountTwoClickListener;
import app.listeners.GoHomeClick;
import app.listeners.ImageScanListener;
import app.listeners.MoveOptionClickListener;
import app.listeners.MoveOptionOneClick;
import app.listeners.MoveOptionThreeClick;
import app.listeners.RgbTabClickListener;
import app.listeners.SaveBitmapClick;
import app.listeners.ThreeFrameOptionClick;
import app.storage.StoragePaths;

import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

/**
 * Glitch editor for one image ("image_uri", an absolute JPEG path). The picture is made of
 * frameCount frames of the image: frame i keeps the colour channels of FRAMES[i] and is shifted
 * i steps in the move option's direction (1 sideways, 2 down, 3 diagonally); each channel is the
 * mean of the frames that keep it, so the channels split apart into a trail, scaled by the
 * brightness level. The RGB tab holds the frame count and the frame list, the filter tab the move
 * options, the brightness tab the level. Save draws sourceView into a JPEG of the image folder.
 */
public class ImageEditActivity extends AppCompatActivity {
    /**
     * The red, green and blue channels each frame keeps; the first 2 to 5 rows always keep all three.
     */
    public static final int[][] FRAMES = {{255, 0, 0}, {0, 255, 255}, {0, 255, 0}, {255, 0, 255}, {0, 0, 255}};
    public static final int THUMB_SIZE = 96;

    public View rgbOptions, filterOptions, brightnessOptions;
    public View rgbTab, filterTab, brightnessTab;
    public View sourceView, progressView;
    public ImageView imageView;
    public View[] frameButtons, moveButtons;
    public RecyclerView frameRecycler;
    public FrameAdapter frameAdapter;
    public final ArrayList<Bitmap> frameImages = new ArrayList<>();
    public Bitmap sourceBitmap, savedBitmap;
    public int frameCount, moveOption, brightness = 100;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_edit);
        sourceView = findViewById(R.id.source_view);
        imageView = findViewById(R.id.edit_image);
        progressView = findViewById(R.id.progress_view);
        rgbOptions = findViewById(R.id.rgb_options);
        filterOptions = findViewById(R.id.filter_options);
        brightnessOptions = findViewById(R.id.brightness_options);
        rgbTab = findViewById(R.id.rgb_tab);
        filterTab = findViewById(R.id.filter_tab);
        brightnessTab = findViewById(R.id.brightness_tab);
        frameRecycler = findViewById(R.id.frame_recycler);
        frameButtons = new View[]{findViewById(R.id.frame_two), findViewById(R.id.frame_three),
                findViewById(R.id.frame_four), findViewById(R.id.frame_five)};
        moveButtons = new View[]{findViewById(R.id.move_one), findViewById(R.id.move_two), findViewById(R.id.move_three)};
        SeekBar brightnessBar = findViewById(R.id.brightness_bar);

        // Large photos are decoded at a power-of-two fraction, at most 1080 px on a side.
        String path = getIntent().getStringExtra("image_uri");
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > 1080) options.inSampleSize *= 2;
        options.inJustDecodeBounds = false;
        sourceBitmap = BitmapFactory.decodeFile(path, options);
        imageView.setImageBitmap(sourceBitmap);

        rgbTab.setOnClickListener(new RgbTabClickListener(this));
        filterTab.setOnClickListener(new FilterTabClick(this));
        brightnessTab.setOnClickListener(new BrightnessTabClick(this));
        frameButtons[0].setOnClickListener(new FrameCountTwoClickListener(this, FRAMES));
        frameButtons[1].setOnClickListener(new ThreeFrameOptionClick(this, FRAMES));
        frameButtons[2].setOnClickListener(new FourFrameOptionClick(this, FRAMES));
        frameButtons[3].setOnClickListener(new FrameCountFiveClickListener(this, FRAMES));
        moveButtons[0].setOnClickListener(new MoveOptionOneClick(this));
        moveButtons[1].setOnClickListener(new MoveOptionClickListener(this));
        moveButtons[2].setOnClickListener(new MoveOptionThreeClick(this));
        brightnessBar.setOnSeekBarChangeListener(new BrightnessLevelListener(this));
        findViewById(R.id.btn_save).setOnClickListener(new SaveBitmapClick(this));
        findViewById(R.id.btn_home).setOnClickListener(new GoHomeClick(this));

        // The stored count and move come back as the listeners stored them; applying the move
        // renders the frames.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
        frameCount = preferences.getInt("FrameCount", 3);
        applySetting(1, frameCount);
        frameRecycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        frameAdapter = new FrameAdapter(FRAMES, frameImages, getApplicationContext());
        frameRecycler.setAdapter(frameAdapter);
        applySetting(2, preferences.getInt("MoveOption", 1));
    }

    /**
     * Setting 1 is the frame count (2 to 5), setting 2 the move option (1 to 3): the chosen button
     * is marked selected. A move is kept and rendered here; the frame-count listeners set
     * frameCount and start the render themselves.
     */
    public void applySetting(int setting, int value) {
        View[] buttons = setting == 1 ? frameButtons : moveButtons;
        int first = setting == 1 ? 2 : 1;
        for (int i = 0; i < buttons.length; i++) {
            buttons[i].setSelected(first + i == value);
        }
        if (setting == 2) {
            moveOption = value;
            new LoadFramesTask(null).execute();
        }
    }

    public static void setProgressVisible(View view, boolean visible) {
        view.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * The source coordinate of a frame moved by shift, held at the image's edge.
     */
    public static int moved(int position, int shift, int size) {
        return Math.max(0, Math.min(size - 1, position - shift));
    }

    /**
     * Renders the frame picture and one thumbnail per frame from the count, move and brightness
     * set when the task is made; the constructor's argument is not used.
     */
    public class LoadFramesTask extends AsyncTask<Void, Void, Bitmap> {
        public final int count = frameCount, move = moveOption, level = brightness;
        public final ArrayList<Bitmap> images = new ArrayList<>();

        public LoadFramesTask(Void unused) {
        }

        @Override
        public void onPreExecute() {
            setProgressVisible(progressView, true);
        }

        @Override
        public Bitmap doInBackground(Void... voids) {
            int width = sourceBitmap.getWidth(), height = sourceBitmap.getHeight();
            int[] pixels = new int[width * height];
            sourceBitmap.getPixels(pixels, 0, width, 0, 0, width, height);
            int step = Math.max(1, Math.min(width, height) / 40);
            int dx = move == 2 ? 0 : step, dy = move == 1 ? 0 : step;
            int[] out = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    int red = 0, green = 0, blue = 0, reds = 0, greens = 0, blues = 0;
                    for (int i = 0; i < count; i++) {
                        int pixel = pixels[moved(y, i * dy, height) * width + moved(x, i * dx, width)];
                        if (FRAMES[i][0] > 0) { red += (pixel >> 16) & 255; reds++; }
                        if (FRAMES[i][1] > 0) { green += (pixel >> 8) & 255; greens++; }
                        if (FRAMES[i][2] > 0) { blue += pixel & 255; blues++; }
                    }
                    out[y * width + x] = Color.rgb(Math.min(255, red / reds * level / 100),
                            Math.min(255, green / greens * level / 100), Math.min(255, blue / blues * level / 100));
                }
            }
            for (int i = 0; i < count; i++) {
                int keep = Color.rgb(FRAMES[i][0], FRAMES[i][1], FRAMES[i][2]);
                int[] thumb = new int[THUMB_SIZE * THUMB_SIZE];
                for (int y = 0; y < THUMB_SIZE; y++) {
                    for (int x = 0; x < THUMB_SIZE; x++) {
                        thumb[y * THUMB_SIZE + x] = keep & pixels[moved(y * height / THUMB_SIZE, i * dy, height) * width
                                + moved(x * width / THUMB_SIZE, i * dx, width)];
                    }
                }
                images.add(Bitmap.createBitmap(thumb, THUMB_SIZE, THUMB_SIZE, Bitmap.Config.ARGB_8888));
            }
            return Bitmap.createBitmap(out, width, height, Bitmap.Config.ARGB_8888);
        }

        @Override
        public void onPostExecute(Bitmap picture) {
            imageView.setImageBitmap(picture);
            frameImages.clear();
            frameImages.addAll(images);
            frameAdapter.notifyDataSetChanged();
            setProgressVisible(progressView, false);
        }
    }

    /**
     * Saves savedBitmap as a JPEG in the image folder that My Creations lists, then has the media
     * scanner add it; ImageScanListener opens the preview. The constructor's argument is not used.
     */
    public class SaveImageTask extends AsyncTask<Void, Void, String> {
        public SaveImageTask(Void unused) {
        }

        @Override
        public String doInBackground(Void... voids) {
            String path;
            // Up to API 29 the folder is <external>/<parent>/<image>; above it sits under DCIM.
            if (Build.VERSION.SDK_INT <= 29) {
                path = StoragePaths.externalDir.getPath() + File.separator + getResources().getString(R.string.parent_folder_name)
                        + File.separator + getResources().getString(R.string.image_folder);
            } else {
                path = StoragePaths.externalDir.getPath() + File.separator + Environment.DIRECTORY_DCIM + File.separator
                        + getResources().getString(R.string.parent_folder_name) + File.separator + getResources().getString(R.string.image_folder);
            }
            File directory = new File(path);
            directory.mkdirs();
            File file = new File(directory, getResources().getString(R.string.nameimage) + "_" + System.currentTimeMillis() + ".jpg");
            try {
                FileOutputStream out = new FileOutputStream(file);
                savedBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
                out.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return file.getAbsolutePath();
        }

        @Override
        public void onPostExecute(String path) {
            MediaScannerConnection.scanFile(ImageEditActivity.this, new String[]{path}, null, new ImageScanListener(ImageEditActivity.this));
        }
    }
}

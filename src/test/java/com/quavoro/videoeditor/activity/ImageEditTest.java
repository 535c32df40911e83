/*
 * Covers the image editor opened from a saved picture: its frame count, tab panels, trail
 * direction and save. open writes an 80x80 PNG with a white square, makes AsyncTask work run
 * inline and builds ImageEditActivity on that path, so each render has finished once the main
 * looper is idled. click presses a view and idles, pixel reads the bitmap shown in imageView, and
 * stored reads an int from the default shared preferences. Renders are checked by pixels at the
 * square's edges, whose colours depend on how many frames are drawn and which way each frame is
 * moved.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import app.listeners.ImageScanListener;
import app.storage.StoragePaths;
import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowPausedAsyncTask;

/** Image path, second half: the editor and its save. */
@RunWith(RobolectricTestRunner.class)
public class ImageEditTest {

    /** Opens the editor on an 80x80 black PNG with a white square at [40,60); renders run at once. */
    private static ImageEditActivity open() throws Exception {
        Bitmap b = Bitmap.createBitmap(80, 80, Bitmap.Config.ARGB_8888);
        for (int y = 0; y < 80; y++)
            for (int x = 0; x < 80; x++) b.setPixel(x, y, x >= 40 && x < 60 && y >= 40 && y < 60 ? Color.WHITE : Color.BLACK);
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), "edit.png");
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // AsyncTask jobs run on the calling thread, so a render started by a click is complete
        // before that click returns, leaving only its posted result for the looper.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        ImageEditActivity a = Robolectric.buildActivity(ImageEditActivity.class,
                new Intent().putExtra("image_uri", f.getPath())).setup().get();
        // Applies the first render's result, posted to the main looper during setup.
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    private static void click(ImageEditActivity a, int id) {
        a.findViewById(id).performClick();
        // Lets the re-render's result, posted during the click, reach the image view before the
        // caller reads pixels or state.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static int pixel(ImageEditActivity a, int x, int y) {
        // The displayed drawable must be a BitmapDrawable; any other drawable makes this cast
        // throw.
        return ((BitmapDrawable) a.imageView.getDrawable()).getBitmap().getPixel(x, y);
    }

    private static int stored(String key) {
        // Returns 0 when the key was never written.
        return PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).getInt(key, 0);
    }

    @Test
    public void opensWithThreeFrames_eachTabShowsOnlyItsPanel_homeGoesHome() throws Exception {
        ImageEditActivity a = open();
        // Three frames is the opening state: three frame images, three tiles and the three-frame
        // button selected, with the shown picture still 80 px wide.
        assertEquals(3, a.frameCount);
        assertEquals(3, a.frameImages.size());
        assertEquals(3, a.frameRecycler.getChildCount());
        assertTrue(a.findViewById(R.id.frame_three).isSelected());
        assertEquals(80, ((BitmapDrawable) a.imageView.getDrawable()).getBitmap().getWidth());

        // Parallel arrays indexed 0 rgb, 1 filter, 2 brightness: each tab, its panel and the
        // drawable it takes when pressed.
        View[] tabs = {a.rgbTab, a.filterTab, a.brightnessTab};
        View[] panels = {a.rgbOptions, a.filterOptions, a.brightnessOptions};
        int[] pressed = {R.drawable.ic_rgb_pressed, R.drawable.ic_filter_pressed, R.drawable.ic_brightness_pressed};
        // The order 1, 2, 0 leaves rgb for last, so every click switches away from the tab chosen
        // before it.
        for (int t : new int[]{1, 2, 0}) {
            tabs[t].performClick();
            for (int i = 0; i < 3; i++) {
                assertEquals(i == t ? View.VISIBLE : View.GONE, panels[i].getVisibility());
                // getCreatedFromResId gives the resource the background was built from; only the
                // clicked tab may carry its pressed drawable.
                assertEquals(i == t, shadowOf(tabs[i].getBackground()).getCreatedFromResId() == pressed[i]);
            }
        }

        click(a, R.id.btn_home);
        assertEquals(HomeScreenActivity.class.getName(), shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void frameCountIsStoredAndRerendersFramesAndPicture() throws Exception {
        ImageEditActivity a = open();
        int[] ids = {R.id.frame_two, R.id.frame_three, R.id.frame_four, R.id.frame_five};
        // (62,50) with moves of 2 px sideways: frame i reads x = 62 - 2i; channels are the mean of the frames keeping them
        int[] expected = {Color.BLACK, Color.rgb(0, 127, 0), Color.rgb(127, 127, 127), Color.rgb(127, 127, 170)};
        // The buttons' index is n - 2, so n runs from 2 to 5 frames and, at each step, only the
        // clicked button is selected.
        for (int n = 2; n <= 5; n++) {
            click(a, ids[n - 2]);
            assertEquals(n, stored("FrameCount"));
            assertEquals(n, a.frameImages.size());
            assertEquals(n, a.frameRecycler.getChildCount());
            for (int i = 0; i < 4; i++) assertEquals(i == n - 2, a.findViewById(ids[i]).isSelected());
            // At two frames both reads, x = 62 and 60, are outside the square, giving black; 127
            // is 255 / 2 with one white of two, and 170 is 510 / 3 with two white of three.
            assertEquals("frames " + n, expected[n - 2], pixel(a, 62, 50));
        }
    }

    @Test
    public void moveOptionIsStoredAndSetsTheTrailDirection() throws Exception {
        ImageEditActivity a = open();
        int[] ids = {R.id.move_one, R.id.move_two, R.id.move_three};
        // left edge (40,50) and top edge (50,40) of the square: red where the trail moved away from that edge
        int[][] expected = {{Color.RED, Color.WHITE}, {Color.WHITE, Color.RED}, {Color.RED, Color.RED}};
        for (int m : new int[]{2, 3, 1}) {
            // Each option is also written to preferences under MoveOption and selects its own
            // button.
            click(a, ids[m - 1]);
            assertEquals(m, stored("MoveOption"));
            assertTrue(a.findViewById(ids[m - 1]).isSelected());
            assertEquals("move " + m, expected[m - 1][0], pixel(a, 40, 50));
            assertEquals("move " + m, expected[m - 1][1], pixel(a, 50, 40));
        }
    }

    @Test
    public void saveWritesJpegToImageFolderAndScanOpensPreview() throws Exception {
        ImageEditActivity a = open();
        click(a, R.id.btn_save);
        // The save hands the written file to the media scanner, and the shadow scanner records its
        // path; the first recorded path is the saved JPEG.
        String path = ShadowMediaScannerConnection.getSavedPaths().iterator().next();
        File saved = new File(path);
        assertEquals(new File(StoragePaths.externalDir, Environment.DIRECTORY_DCIM + "/PhotoGlitch/Images"), saved.getParentFile());
        assertTrue(saved.getName().matches("image_\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(path);
        // The JPEG takes its size from the source view's laid-out width and height, not from the
        // 80x80 file.
        assertEquals(a.sourceView.getWidth() + "x" + a.sourceView.getHeight(), jpeg.getWidth() + "x" + jpeg.getHeight());

        // the shadow scanner never calls back: tell the listener as the system would
        new ImageScanListener(a).onScanCompleted(path, null);
        // The scan callback alone starts the preview, passing the saved path and the created-image
        // flag.
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(path, preview.getStringExtra("extra_image_path"));
        assertTrue(preview.getBooleanExtra("check_create_image", false));
    }
}

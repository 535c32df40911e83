/*
 * Follows a picked image from Home's gallery button into the crop screen and out of it. The
 * picture helper writes a small PNG with known colours, crop opens ImageCropActivity on that
 * file's path and waits for its asynchronous load, and drag moves the crop frame with a touch
 * sequence. The tests read pixels of the cropped bitmap or of the saved JPEG to check which part
 * of the picture the square frame covers, before and after a rotation. The save test also sets up
 * the interstitial itself to check that the editor opens only after the ad is closed, at once when
 * rotated, and never when the save fails or the image is still loading.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import app.ads.InterstitialAdListener;
import app.ads.InterstitialAdManager;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Image path, first half: pick on Home, then the crop screen. */
@RunWith(RobolectricTestRunner.class)
public class ImageCropTest {

    @After
    public void tearDown() {
        // The save test loads an interstitial under fill into the static singleton; clearing both
        // keeps that ad and fill out of later tests.
        MobileAds.setTestFill(false);
        InterstitialAdManager.instance = null;
    }

    /** A 40x20 PNG, red above and blue below, with a green stripe at x >= 30. */
    private static File picture(String name) throws Exception {
        Bitmap b = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888);
        // Pixel colours are exact because PNG is lossless, which the crop test's exact colour
        // asserts depend on.
        for (int y = 0; y < 20; y++) for (int x = 0; x < 40; x++) b.setPixel(x, y, x >= 30 ? Color.GREEN : y < 10 ? Color.RED : Color.BLUE);
        // Written to the app's files dir; the crop screen receives this file's plain path, not a
        // URI.
        File f = new File(RuntimeEnvironment.getApplication().getFilesDir(), name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            b.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return f;
    }

    private static ImageCropActivity crop(String name) throws Exception {
        ImageCropActivity a = Robolectric.buildActivity(ImageCropActivity.class, new Intent().putExtra("pick_image_uri",
                picture(name).getPath())).setup().get();
        // The image loads asynchronously and its result is posted back to the main looper, so the
        // loop sleeps real time and pumps the looper until loadingImage drops, giving up after 5 s
        // of wall time.
        long end = System.currentTimeMillis() + 5000;
        while (a.cropImageView.loadingImage && System.currentTimeMillis() < end) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // Fails here rather than later if the 5 s ran out with the image still loading.
        assertFalse("image loaded", a.cropImageView.loadingImage);
        return a;
    }

    /** Drags the crop frame to the right from a point on the view's middle line. */
    private static void drag(ImageCropActivity a, float x, float by) {
        View frame = a.cropImageView.mCropOverlayView;
        // Half the overlay's height, so the touch lands on the frame's horizontal middle line.
        float y = frame.getHeight() / 2f;
        // Arguments are down time, event time, action, x, y and meta state; the move and up both
        // sit by pixels to the right of the down point.
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, x + by, y, 0));
        frame.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x + by, y, 0));
    }

    @Test
    public void pickedImageOpensCropScreenWithItsCopy_cancelOpensNothing() throws Exception {
        File picked = picture("picked.png");
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Granted before the clicks, so the gallery button goes on to its picker dialog.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO);
        ShadowActivity shadowHome = shadowOf(home);
        Intent started = null;
        // The cancelled round runs first so its check can fail before the OK round starts the crop
        // screen; after the loop, started holds the OK round's intent.
        for (int resultCode : new int[]{Activity.RESULT_CANCELED, Activity.RESULT_OK}) {
            home.findViewById(R.id.btnGallery).performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.btnImage).performClick();
            ShadowActivity.IntentForResult pick = shadowHome.getNextStartedActivityForResult();
            // The pick intent sits both in the for-result list and in the plain started list;
            // popping it here leaves only what the result handling starts for the read below.
            assertSame(pick.intent, shadowHome.getNextStartedActivity());
            assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
            // The request code Home uses for this pick must come back with the result for it to be
            // handled.
            assertEquals(34962, pick.requestCode);
            shadowHome.receiveResult(pick.intent, resultCode,
                    resultCode == Activity.RESULT_OK ? new Intent().setData(Uri.fromFile(picked)) : null);
            started = shadowHome.getNextStartedActivity();
            if (resultCode == Activity.RESULT_CANCELED) assertNull("a cancelled pick opens nothing", started);
        }
        assertEquals(ImageCropActivity.class.getName(), started.getComponent().getClassName());
        // The crop screen is given a copy in the cache's EasyImage folder, not the picked file;
        // equal byte lengths show the copy is whole.
        File copy = new File(started.getStringExtra("pick_image_uri"));
        assertEquals(new File(home.getCacheDir(), "EasyImage"), copy.getParentFile());
        assertEquals(picked.length(), copy.length());
    }

    @Test
    public void cropFrameIsSquare_rotateTurnsClockwise_backGoesHome() throws Exception {
        ImageCropActivity a = crop("crop.png");
        Bitmap before = a.cropImageView.getCroppedImage();
        // The square frame takes the picture's full height, so the crop is 20x20, centred at
        // picture x = (40 - 20) / 2 = 10 through 29.
        assertEquals("20x20", before.getWidth() + "x" + before.getHeight());
        // Crop (10, 0) is picture (20, 0), red; crop (10, 19) is picture (20, 19), in the blue
        // lower half.
        assertEquals(Color.RED, before.getPixel(10, 0));
        assertEquals(Color.BLUE, before.getPixel(10, 19));
        assertEquals(Color.RED, before.getPixel(19, 0)); // the centred square ends before the stripe
        // a drag that starts beside the frame leaves it where it is
        drag(a, a.cropImageView.mCropOverlayView.getWidth() / 8f, 1000);
        assertEquals(Color.RED, a.cropImageView.getCroppedImage().getPixel(19, 0));

        a.rotateImageView.performClick();
        // Turning the 40x20 picture gives a 20x40 image, whose square crop is still 20 wide.
        Bitmap after = a.cropImageView.getCroppedImage();
        assertEquals(20, after.getWidth());
        // turned 90 degrees clockwise: the red top is now on the right
        assertEquals(Color.BLUE, after.getPixel(0, 10));
        assertEquals(Color.RED, after.getPixel(19, 10));

        a.backButton.performClick();
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        // assertEquals on the whole flag set: exactly new task and clear task, no other flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, home.getFlags());
        assertTrue(a.isFinishing());
    }

    @Test
    public void saveWritesSquareJpegAndOpensEditorAfterTheAd_atOnceWhenRotated_notWhileLoading() throws Exception {
        // DCIM exists, so only the temp entry made below decides whether the save can write.
        new File(Environment.getExternalStorageDirectory(), Environment.DIRECTORY_DCIM).mkdirs();
        MobileAds.setTestFill(true);
        // The interstitial is built by hand instead of through the splash: a new InterstitialAd
        // with a unit id and a listener reporting to the manager, then preloaded and idled so it
        // is loaded under fill.
        InterstitialAdManager m = InterstitialAdManager.getInstance();
        m.interstitialAd = new InterstitialAd(RuntimeEnvironment.getApplication());
        m.interstitialAd.setAdUnitId("unit");
        m.interstitialAd.setAdListener(new InterstitialAdListener(m));
        m.preloadAd();
        shadowOf(Looper.getMainLooper()).idle();

        // Only create() runs and nothing waits, so the image is still loading when next is
        // clicked.
        ImageCropActivity loading = Robolectric.buildActivity(ImageCropActivity.class, new Intent()
                .putExtra("pick_image_uri", picture("busy.png").getPath())).create().get();
        assertTrue(loading.cropImageView.loadingImage);
        loading.nextButton.performClick();
        // Next does nothing while loading: no editor and, through the same check, no save.
        assertNull("no save while loading", shadowOf(loading).getNextStartedActivity());

        File temp = new File(Environment.getExternalStorageDirectory(), "DCIM/temp");
        temp.createNewFile(); // a file where the folder goes: the JPEG cannot be written
        // Both branches of the save, with and without a rotation, must fail the same way: a toast,
        // no ad shown and no editor.
        for (boolean turn : new boolean[]{true, false}) {
            ImageCropActivity blocked = crop("b.png");
            if (turn) blocked.rotateImageView.performClick();
            blocked.nextButton.performClick();
            // A second of clock covers any delayed ad show, so a false closeShownAd below means no
            // ad went up at all.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
            assertEquals("can't save image", ShadowToast.getTextOfLatestToast());
            assertFalse("no ad before an editor that will not open", MobileAds.closeShownAd());
            assertNull(shadowOf(blocked).getNextStartedActivity());
        }
        // With the blocking file gone, the saves below can create DCIM/temp.
        temp.delete();

        ImageCropActivity rotated = crop("r.png");
        rotated.rotateImageView.performClick();
        rotated.nextButton.performClick();
        // The rotated save starts the editor within the click, without any looper time, and no ad
        // is on screen afterwards.
        assertNotNull("a rotated crop opens the editor at once", shadowOf(rotated).getNextStartedActivity());
        assertFalse(MobileAds.closeShownAd());

        ImageCropActivity plain = crop("p.png");
        // From the frame's centre a 1000 px drag stops at the image's right edge, so the frame
        // covers picture x 20 through 39.
        drag(plain, plain.cropImageView.mCropOverlayView.getWidth() / 2f, 1000); // as far right as the image goes
        plain.nextButton.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertNull("the editor waits for the ad", shadowOf(plain).getNextStartedActivity());
        // The ad is on screen and the editor is held until it closes; the idle after the close
        // lets the editor's start run.
        assertTrue(MobileAds.closeShownAd());
        shadowOf(Looper.getMainLooper()).idle();
        Intent edit = shadowOf(plain).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        File saved = new File(edit.getStringExtra("image_uri"));
        assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/temp"), saved.getParentFile());
        // Saved as digits plus .jpg inside DCIM/temp, the folder the blocked saves could not
        // create.
        assertTrue(saved.getName().matches("\\d+\\.jpg"));
        Bitmap jpeg = BitmapFactory.decodeFile(saved.getPath());
        assertEquals("20x20", jpeg.getWidth() + "x" + jpeg.getHeight());
        int stripe = jpeg.getPixel(15, 5); // x = 35 of the picture
        // JPEG is lossy, so the checks use channel ranges rather than exact colours; the hex
        // string shows the actual pixel on failure.
        assertTrue(Integer.toHexString(stripe), Color.green(stripe) > 200 && Color.red(stripe) < 60);
        int beside = jpeg.getPixel(5, 5); // x = 25
        assertTrue(Integer.toHexString(beside), Color.red(beside) > 200 && Color.green(beside) < 60);
    }
}

/*
 * Runs LiveCameraActivity under Robolectric with two shadow cameras, from Home's permission
 * request to capture, recording, leaving and a picked gallery video. open builds the screen and
 * keeps it in a, idle runs due main-looper tasks, and waitFor polls real time for work that
 * finishes on background threads, such as the recording's file. Before and after each test the
 * statics the screen reads or writes (the interstitial singleton, the saved scroll index and the
 * adapters' mode flags) go back to their start values, because they would otherwise carry one
 * test's state into the next.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.net.Uri;
import android.os.Environment;
import android.os.FileObserver;
import android.os.Looper;
import android.provider.Settings;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.ezandroid.ezfilter.video.VideoInput;

import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.time.Duration;
import java.util.Arrays;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import app.adapter.LiveFrameAdapter;
import app.ads.InterstitialAdManager;
import app.storage.StoragePaths;
import app.video.editor.adapter.EffectAdapter;
import app.video.editor.effects.FrameItem;
import app.video.editor.effects.SplitEffect;

@RunWith(RobolectricTestRunner.class)
public class LiveCameraActivityTest {

    /**
     * The three permissions Home must ask for before the camera screen, also granted or denied
     * here as a set.
     */
    private static final String[] PERMS = {Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private LiveCameraActivity a;

    @Before
    public void cameras() {
        InterstitialAdManager.instance = null;
        LiveCameraActivity.savedScrollIndex = 0;
        // Camera id 0 faces back and id 1 front; the switch test relies on exactly these two ids.
        Camera.CameraInfo back = new Camera.CameraInfo();
        back.facing = Camera.CameraInfo.CAMERA_FACING_BACK;
        Camera.CameraInfo front = new Camera.CameraInfo();
        front.facing = Camera.CameraInfo.CAMERA_FACING_FRONT;
        ShadowCamera.addCameraInfo(0, back);
        ShadowCamera.addCameraInfo(1, front);
    }

    @After
    public void reset() {
        InterstitialAdManager.instance = null;
        LiveCameraActivity.savedScrollIndex = 0;
        EffectAdapter.galleryMode = 0;
        LiveFrameAdapter.liveMode = 0;
    }

    private LiveCameraActivity open() {
        // Stored in the field as well, so tests and their lambdas read the same activity.
        return a = Robolectric.buildActivity(LiveCameraActivity.class).setup().get();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Counted, not clocked: Robolectric's clock stands still while the test waits.
        for (int i = 0; !done.getAsBoolean(); i++) {
            // Up to 500 checks 10 ms apart, about five seconds of real time, before failing.
            assertTrue("timed out", i < 500);
            Thread.sleep(10);
        }
    }

    private static int iconOf(ImageView v) {
        // The drawable resource the image view's drawable was created from, used to tell icon
        // states apart.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void liveButtonAsksPermissionsAndOpensCameraWhenGranted() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        home.findViewById(R.id.btnLiveVideo).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(home).getLastRequestedPermission();
        // The request code asserted here is also the one the result calls below pass back.
        assertEquals(101, req.requestCode);
        assertTrue(Arrays.asList(req.requestedPermissions).containsAll(Arrays.asList(PERMS)));
        // Only the system's permission screen is started, not the camera.
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        // Popping the permission screen's intent leaves nothing else started.
        assertNull(shadowOf(home).getNextStartedActivity());

        // Granted before the result arrives, so the app's permission state matches the grant
        // results passed in.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        int g = PackageManager.PERMISSION_GRANTED;
        home.onRequestPermissionsResult(101, req.requestedPermissions, new int[]{g, g, g});
        assertEquals(LiveCameraActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(home.isFinishing());
    }

    @Test
    public void deniedPermissionShowsToastAndSettingsDialog() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        int d = PackageManager.PERMISSION_DENIED;
        // All three denied: a toast and an alert dialog whose negative button simply closes it.
        home.onRequestPermissionsResult(101, PERMS, new int[]{d, d, d});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        AlertDialog exit = ShadowAlertDialog.getLatestAlertDialog();
        exit.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(exit.isShowing());

        home.onRequestPermissionsResult(101, PERMS, new int[]{d, d, d});
        // After a second denial, the positive button opens the app's own details page in system
        // settings, addressed by a package: URI.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        Intent settings = shadowOf(home).getNextStartedActivity();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.getAction());
        assertEquals(Uri.fromParts("package", home.getPackageName(), null), settings.getData());
    }

    // --- Camera controls ---

    @Test
    public void flashAndMicToggleWithTheirIcons() {
        open();
        ImageView flash = a.flashIcon, mic = a.micIcon;
        // The flash starts off: one click sets torch mode with the lit icon and a second sets it
        // back off.
        flash.performClick();
        assertEquals("torch", a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash, iconOf(flash));
        flash.performClick();
        assertEquals("off", a.camera.getParameters().getFlashMode());
        assertEquals(R.drawable.ic_flash_off, iconOf(flash));

        // The mic starts on, so the first click turns it off.
        mic.performClick();
        assertFalse(a.isMicOn);
        assertEquals(R.drawable.ic_microphone_off, iconOf(mic));
        mic.performClick();
        assertTrue(a.isMicOn);
        assertEquals(R.drawable.ic_microphone_on, iconOf(mic));
    }

    @Test
    public void switchCameraReleasesOldAndWrapsAround() {
        open();
        Camera first = a.camera;
        View sw = a.findViewById(R.id.switch_camera_button);
        // Switching opens id 1 and releases the camera it replaces; the next switch wraps back to
        // id 0.
        sw.performClick();
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(first).isReleased());
        sw.performClick();
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
    }

    @Test
    public void effectTouchLevelFramesAndHandMode() {
        open();
        // Tile 1 adds a SplitEffect as the only render on the recorder.
        a.effectRecycler.getChildAt(1).performClick();
        assertEquals(1, a.frameRecorder.filterRenders.size());
        SplitEffect split = (SplitEffect) a.frameRecorder.filterRenders.get(0);
        // A touch at the middle of the 320 px screen: 160 / (320 / 100) = 53.
        a.liveView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 160, 10, 0));
        assertEquals(53, LiveCameraActivity.intensitySeekBar.getProgress());
        // Intensity is the progress times 0.012, here 53 * 0.012 = 0.636.
        assertEquals(53 * 0.012f, split.intensity, 1e-6);

        // The frames button sets mode 2 and fills the grid with 75 frame tiles.
        a.frameButtons.performClick();
        assertEquals(2, a.mode);
        assertEquals(75, a.gridRecycler.getChildCount());
        // the frames run on past the screen's side: a drag to the left scrolls the row, not the page
        idle();
        // Idled first so the grid has laid out and its start scroll is settled; the move then goes
        // 100 px left and 50 px down.
        int scrollX = a.gridRecycler.getScrollX();
        a.gridRecycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 10, 0));
        a.gridRecycler.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, 60, 0));
        assertEquals(scrollX + 100, a.gridRecycler.getScrollX());
        assertEquals(0, a.gridRecycler.getScrollY());
        a.gridRecycler.getChildAt(5).performClick();
        // Clicking tile 5 saves its index and adds that same frame item as a second render, after
        // the split effect.
        assertEquals(5, LiveCameraActivity.savedScrollIndex);
        FrameItem frame = (FrameItem) a.frameRecorder.filterRenders.get(1);
        assertSame(a.frameItems.get(5), frame);
        // In frame mode a touch on the preview sets the frame's opacity.
        a.liveView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 96, 10, 0));
        assertEquals(0.32f, frame.opacity, 1e-6);

        a.handButton.performClick();
        // Hand mode replaces every render with the tap listener alone and shows the pressed hand
        // icon.
        assertEquals(Arrays.asList(a.tapListener), a.frameRecorder.filterRenders);
        assertEquals(R.drawable.ic_hand_press, iconOf(a.handButton));
        a.handButton.performClick();
        // Leaving hand mode puts both renders back, split before frame, with the frame's opacity
        // as it was.
        assertTrue(a.frameRecorder.filterRenders.indexOf(split) >= 0 && a.frameRecorder.filterRenders.indexOf(split) < a.frameRecorder.filterRenders.indexOf(frame));
        assertEquals(0.32f, frame.opacity, 1e-6);
        assertEquals(R.drawable.ic_hand, iconOf(a.handButton));
    }

    // --- Capture and record ---

    @Test
    public void captureSavesFrameAndOpensEditor() throws Exception {
        open();
        // Any Live folder is emptied and removed, then a plain file takes its path, so the capture
        // cannot create the folder to write its JPEG into.
        File live = new File(StoragePaths.externalDir, Environment.DIRECTORY_DCIM + "/PhotoGlitch/Live");
        live.getParentFile().mkdirs();
        if (live.isDirectory()) for (File f : live.listFiles()) f.delete();
        live.delete();
        assertTrue(live.createNewFile()); // a file where the folder goes: the write fails
        a.captureButton.performClick();
        idle();
        assertNull("no editor for a capture that was not saved", shadowOf(a).getNextStartedActivity());
        assertEquals("can't save image", ShadowToast.getTextOfLatestToast());
        live.delete();

        // With the blocking file gone the capture saves and the editor opens on it.
        a.captureButton.performClick();
        idle();
        Intent edit = shadowOf(a).getNextStartedActivity();
        assertEquals(ImageEditActivity.class.getName(), edit.getComponent().getClassName());
        File jpg = new File(edit.getStringExtra("image_uri"));
        assertEquals(new File(StoragePaths.externalDir, Environment.DIRECTORY_DCIM + "/PhotoGlitch/Live"),
                jpg.getParentFile());
        // The name is image_ followed by two six-digit groups and .jpg.
        assertTrue(jpg.getName(), jpg.getName().matches("image_\\d{6}_\\d{6}\\.jpg"));
        Bitmap saved = BitmapFactory.decodeFile(jpg.getPath());
        // The JPEG keeps the recorder's frame size.
        assertEquals(a.frameRecorder.width, saved.getWidth());
        assertEquals(a.frameRecorder.height, saved.getHeight());
    }

    @Test
    public void recordThenStopExportsToPreview() throws Exception {
        open();
        View record = a.recordButton;
        record.performClick();
        // Recording shows the stop icon and hides the camera switch.
        assertTrue(a.isRecording);
        assertEquals(View.VISIBLE, a.stopIcon.getVisibility());
        // The flip would open a new pipeline under the running recording: it is out of reach until the stop.
        assertFalse(a.findViewById(R.id.switch_camera_button).isShown());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        // After 2.5 s of clock the timer shows whole elapsed seconds, 00:02.
        assertEquals("00:02", a.recordTime.getText().toString());

        record.performClick();
        assertFalse(a.isRecording);
        File out = new File(a.outputPath);
        // The encoder writes on background threads in real time, so the test waits for the file
        // observer to exist and the output file to have bytes.
        waitFor(() -> a.fileObserver != null && out.length() > 0);
        // The test sends the CLOSE_WRITE event itself; that event is what starts the export to the
        // preview.
        a.fileObserver.onEvent(FileObserver.CLOSE_WRITE, null);
        // Each check idles the main looper, so the export's posted steps run until the activity
        // finishes.
        waitFor(() -> {
            idle();
            return a.isFinishing();
        });
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(a.outputPath, preview.getStringExtra("extra_video_path"));
        // The preview gets the recorded path and the created-video flag.
        assertTrue(preview.getBooleanExtra("check_create_video", false));
    }

    // --- Leave ---

    @Test
    public void backWhileRecordingDiscardsOrKeeps() {
        open();
        a.recordButton.performClick();
        String kept = a.outputPath;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        a.onBackPressed();
        // The negative button keeps the recording: it stops, its file stays, a new output path is
        // set for the next one, the camera stays open and the screen stays, with the switch shown
        // again.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isRecording);
        assertTrue(new File(kept).exists());
        assertNotEquals(kept, a.outputPath);
        assertNotNull(a.camera);
        assertFalse(a.isFinishing());
        assertTrue(a.findViewById(R.id.switch_camera_button).isShown());

        a.recordButton.performClick();
        a.onBackPressed();
        // The positive button discards: the screen finishes and the second recording's file is
        // gone.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(a.isFinishing());
        assertFalse(new File(a.outputPath).exists());
    }

    @Test
    public void backWhenIdleOffersHome() {
        open();
        a.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // With nothing recording, back opens a dialog whose discard button closes it and goes to
        // Home.
        dialog.findViewById(R.id.btnDiscard).performClick();
        assertFalse(dialog.isShowing());
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    // --- Video from the gallery ---

    @Test
    public void pickedVideoReplacesCameraAndLiveButtonReturns() {
        open();
        Camera camera = a.camera;
        a.modeSwitcher.performClick();
        ShadowActivity.IntentForResult pick = shadowOf(a).getNextStartedActivityForResult();
        // The picker is a chooser wrapping a GET_CONTENT intent for any video type, started under
        // the activity's pickVideoRequestCode.
        assertEquals(a.pickVideoRequestCode, pick.requestCode);
        Intent inner = pick.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, inner.getAction());
        assertEquals("video/*", inner.getType());

        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_CANCELED, null);
        // A cancelled pick leaves the same camera open.
        assertSame(camera, a.camera);

        Uri uri = Uri.fromFile(new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4"));
        // MediaInfo takes a duration of 3000 ms and a preparation delay of 0; registering it lets
        // the shadow player prepare this data source.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(a, uri), new ShadowMediaPlayer.MediaInfo(3000, 0));
        shadowOf(a).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        // A picked video swaps the live view for the gallery view and releases the camera, leaving
        // the field null.
        assertEquals(View.VISIBLE, a.galleryView.getVisibility());
        assertEquals(View.GONE, a.liveView.getVisibility());
        assertNull(a.camera);
        assertTrue(shadowOf(camera).isReleased());
        // Idling lets the player, held by the recorder's start render, reach STARTED.
        idle();
        assertEquals(ShadowMediaPlayer.State.STARTED,
                shadowOf((android.media.MediaPlayer) ((VideoInput) a.frameRecorder.startPointRender).player).getState());

        // The live button swaps the views back and opens a camera again.
        a.liveButton.performClick();
        assertEquals(View.VISIBLE, a.liveView.getVisibility());
        assertEquals(View.GONE, a.galleryView.getVisibility());
        assertNotNull(a.camera);
    }
}

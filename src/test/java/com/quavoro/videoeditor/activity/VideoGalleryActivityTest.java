/*
 * Robolectric tests that drive the video editor activity, opened with a small cache file as its
 * "live" clip, through effect and filter picks, surface touches, the tap and mic icons, recording
 * and leaving. setUp clears the static ad manager, writes the clip and registers it with
 * ShadowMediaPlayer as a 3000 ms clip before the activity is built, so a fresh activity per test
 * finds its media info. Assertions read the pipeline's filterRenders list, the intensity seek bar,
 * icon resource ids and the intents the activity starts. Work posted to the main looper runs only
 * when a test idles it, and background export work is polled with waitFor.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.FileObserver;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import cn.ezandroid.ezfilter.video.VideoInput;

import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import app.ads.InterstitialAdManager;
import app.effect.VideoEffect;
import app.storage.StoragePaths;
import app.video.editor.effects.FrameItem;

@RunWith(RobolectricTestRunner.class)
public class VideoGalleryActivityTest {
    /**
     * The export test compares the output file with these bytes, which shows that the recording is
     * a byte copy of the clip.
     */
    private final byte[] clipBytes = "clip bytes".getBytes();
    private File clip;
    private VideoGalleryActivity a;

    @Before
    public void setUp() throws Exception {
        // The static instance is cleared before and after every test so that no ad manager is
        // carried from one test into the next.
        InterstitialAdManager.instance = null;
        clip = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(clip.toPath(), clipBytes);
        // MediaInfo(3000, 0) is a 3000 ms duration with no preparation delay. It is keyed by the
        // data source built from the clip path parsed as a Uri.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(),
                Uri.parse(clip.getPath())), new ShadowMediaPlayer.MediaInfo(3000, 0));
        a = open();
    }

    @After
    public void reset() {
        InterstitialAdManager.instance = null;
    }

    private VideoGalleryActivity open() {
        // setup() takes the activity through create, start and resume, with the clip path in the
        // "live" extra.
        return Robolectric.buildActivity(VideoGalleryActivity.class,
                new Intent().putExtra("live", clip.getPath())).setup().get();
    }

    private static void idle() {
        // Runs the tasks queued on the paused main looper. Without this, posted work such as
        // starting playback or closing the activity stays pending.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls every 10 ms for at most 5 s (5_000_000_000 ns) and fails with "timed out" once the
        // deadline passes.
        long end = System.nanoTime() + 5_000_000_000L;
        while (!done.getAsBoolean()) {
            assertTrue("timed out", System.nanoTime() < end);
            Thread.sleep(10);
        }
    }

    /** A touch at x on the 320 px wide screen: intensity x / (320 / 100). */
    private void touch(float x) {
        // 320 / 100 is integer division and gives 3, so x = 160 gives 53 and x = 96 gives 32.
        a.surfaceTouchLayout.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 10, 0));
    }

    /**
     * filterRenders is compared by List.equals, so both order and elements must match.
     */
    private static List<VideoEffect> chain(VideoEffect... effects) {
        return Arrays.asList(effects);
    }

    private static int iconOf(ImageView v) {
        // getCreatedFromResId reports the drawable resource the view's image was loaded from, so
        // icons can be compared with R.drawable ids.
        return shadowOf(v.getDrawable()).getCreatedFromResId();
    }

    private void assertHomeStarted() {
        // Leaving must start the home screen and also finish the editor.
        assertEquals(HomeScreenActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        assertTrue(a.isFinishing());
    }

    @Test
    public void effectAndFilterFollowTouchHandPausesMicToggles() {
        // Once the queued tasks run, the MediaPlayer behind the pipeline's start render is
        // playing.
        idle();
        assertTrue(((MediaPlayer) ((VideoInput) a.videoPipeline.startPointRender).player).isPlaying());
        // There are 11 effect rows, and row 3 puts the noise effect alone in the chain and shows
        // the seek bar.
        assertEquals(11, a.renderRecyclerView.getChildCount());
        a.renderRecyclerView.getChildAt(3).performClick();
        assertEquals(chain(a.noiseEffect), a.videoPipeline.filterRenders);
        assertEquals(View.VISIBLE, a.intensitySeekBar.getVisibility());
        touch(160);
        assertEquals(53, a.intensitySeekBar.getProgress());
        // For noise the progress is scaled by 0.012, so 53 becomes 0.636.
        assertEquals(53 * 0.012f, a.noiseEffect.intensity, 1e-6);

        // Opening the filter list shows 75 rows and hides the seek bar until a filter is picked.
        a.filterEffectLayout.performClick();
        assertEquals(75, a.filterRecyclerView.getChildCount());
        assertEquals(View.GONE, a.intensitySeekBar.getVisibility());
        a.filterRecyclerView.getChildAt(5).performClick();
        FrameItem filter = a.filterEffect;
        assertSame(filter, a.currentEffect);
        // The filter is appended after the noise effect rather than replacing it.
        assertEquals(chain(a.noiseEffect, filter), a.videoPipeline.filterRenders);
        touch(96);
        // A touch at 96 gives 32, and for a filter that becomes an opacity of 0.32.
        assertEquals(0.32f, filter.opacity, 1e-6);

        // The tap icon pauses by emptying the chain and switching to the hand-press icon. A second
        // tap restores both renders, in an order this check does not fix, with the opacity
        // unchanged.
        a.tapIcon.performClick();
        assertEquals(chain(), a.videoPipeline.filterRenders);
        assertEquals(R.drawable.ic_hand_press, iconOf(a.tapIcon));
        a.tapIcon.performClick();
        assertTrue(a.videoPipeline.filterRenders.containsAll(chain(a.noiseEffect, filter)));
        assertEquals(0.32f, filter.opacity, 1e-6);

        a.micIcon.performClick();
        assertFalse(a.isMicOn);
        assertEquals(R.drawable.ic_microphone_off, iconOf(a.micIcon));
        a.micIcon.performClick();
        assertEquals(R.drawable.ic_microphone_on, iconOf(a.micIcon));
    }

    @Test
    public void effectSelectionAddsReplacesRemovesAndWaitsWhilePaused() {
        // Picking row 1 and then row 4 leaves only pixelate, so a new effect replaces the previous
        // one.
        a.renderRecyclerView.getChildAt(1).performClick();
        a.renderRecyclerView.getChildAt(4).performClick();
        assertEquals(chain(a.pixelateEffect), a.videoPipeline.filterRenders);
        touch(160);
        // Pixelate scales the progress by 4 on top of 0.012: 53 × 0.012 × 4 = 2.544. The looser
        // tolerance covers float rounding of the product.
        assertEquals(53 * 0.012f * 4, a.pixelateEffect.intensity, 1e-5);
        // Row 0 clears the chain and hides the seek bar.
        a.renderRecyclerView.getChildAt(0).performClick();
        assertEquals(chain(), a.videoPipeline.filterRenders);
        assertEquals(View.GONE, a.intensitySeekBar.getVisibility());
        a.renderRecyclerView.getChildAt(2).performClick();
        assertEquals(chain(a.colorShiftEffect), a.videoPipeline.filterRenders);

        // While paused, picking blur (row 5) leaves the chain empty, and blur only enters it on
        // resume.
        a.tapIcon.performClick();
        a.renderRecyclerView.getChildAt(5).performClick();
        assertEquals(chain(), a.videoPipeline.filterRenders);
        a.tapIcon.performClick();
        assertEquals(chain(a.blurEffect), a.videoPipeline.filterRenders);
    }

    @Test
    public void filterSelectionAddsReusesRemovesAndWaitsWhilePaused() {
        a.filterEffectLayout.performClick();
        a.filterRecyclerView.getChildAt(5).performClick();
        FrameItem filter = a.filterEffect;
        // This touch sets the opacity to 0.32, but picking another filter below reuses the same
        // FrameItem and resets it to 0.5.
        touch(96);
        a.filterRecyclerView.getChildAt(7).performClick();
        assertSame(filter, a.filterEffect);
        assertEquals(0.5f, filter.opacity, 1e-6);
        // The touch also put the default (pass-through) effect behind the filter.
        assertEquals(chain(filter, a.emptyItem), a.videoPipeline.filterRenders);
        assertEquals(View.VISIBLE, a.intensitySeekBar.getVisibility());
        // Row 0 clears the current filter and leaves only the pass-through item.
        a.filterRecyclerView.getChildAt(0).performClick();
        assertNull(a.currentEffect);
        assertEquals(chain(a.emptyItem), a.videoPipeline.filterRenders);
        assertEquals(View.GONE, a.intensitySeekBar.getVisibility());

        a.tapIcon.performClick();
        // While paused, a new filter object is created for row 6, but it is only added to the
        // chain, ahead of the pass-through item, on resume.
        a.filterRecyclerView.getChildAt(6).performClick();
        assertNotSame(filter, a.currentEffect);
        assertEquals(chain(), a.videoPipeline.filterRenders);
        a.tapIcon.performClick();
        assertEquals(chain(a.currentEffect, a.emptyItem), a.videoPipeline.filterRenders);
    }

    @Test
    public void recordThenStopExportsToPreview() throws Exception {
        a.recordLayout.performClick();
        assertEquals(View.VISIBLE, a.recordingIcon.getVisibility());
        // 2500 ms of looper time shows as "00:02", so the timer shows whole elapsed seconds.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertEquals("00:02", a.timerTextView.getText().toString());

        a.recordLayout.performClick();
        assertFalse(a.isRecording);
        File out = new File(a.outputPath);
        // The output path is built from the external directory with a numeric video_ file name.
        assertTrue(a.outputPath, a.outputPath.matches(StoragePaths.externalDir + "/DCIM/PhotoGlitch/Videos/video_\\d+\\.mp4"));
        // Waits until the background copy has created the observer and written all of the clip's
        // bytes.
        waitFor(() -> a.fileObserver != null && out.length() == clipBytes.length);
        // The test delivers CLOSE_WRITE to the observer itself.
        a.fileObserver.onEvent(FileObserver.CLOSE_WRITE, null);
        // The looper is idled inside the poll so that main-thread tasks posted by the export run
        // between the checks.
        waitFor(() -> {
            idle();
            return a.isFinishing();
        });
        assertArrayEquals(clipBytes, Files.readAllBytes(out.toPath()));
        Intent preview = shadowOf(a).getNextStartedActivity();
        assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
        assertEquals(a.outputPath, preview.getStringExtra("extra_video_path"));
        assertTrue(preview.getBooleanExtra("check_create_video", false));
        // The first broadcast asks the media scanner to scan the exported file.
        Intent scan = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().get(0);
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(out), scan.getData());
    }

    @Test
    public void backWhenIdleOffersDiscardDialog() {
        // The reject button and the back key both show the discard dialog. Cancel closes it and
        // keeps the editor open.
        a.rejectLayout.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.btnCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(a.isFinishing());

        a.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnDiscard).performClick();
        assertHomeStarted();
    }

    @Test
    public void backWhileRecordingDeletesOnNoAndKeepsOnYes() throws Exception {
        a.recordLayout.performClick();
        File deleted = new File(a.outputPath);
        a.onBackPressed();
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Save the recording before leaving?", shadowOf(ask).getTitle().toString());
        // "No" stops the recording, deletes its partial file and goes home.
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(a.isRecording);
        assertFalse(deleted.exists());
        assertHomeStarted();

        // A fresh activity is needed because the first one has finished.
        a = open();
        a.recordLayout.performClick();
        File kept = new File(a.outputPath);
        a.onBackPressed();
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertHomeStarted();
        // "Yes" keeps the file, which ends up holding the whole clip, and the observer is cleared
        // afterwards.
        waitFor(() -> kept.length() == clipBytes.length);
        assertNull(a.fileObserver);
    }
}

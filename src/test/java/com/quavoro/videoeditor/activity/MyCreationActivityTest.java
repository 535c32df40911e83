/*
 * Drives the creations screen under Robolectric with real files on emulated external storage. Each
 * test fills the image and video folders, starts the activity, then checks the view pager's two
 * pages and the intents that taps start. The @Before hook runs AsyncTask bodies on the calling
 * thread and moves RxJava's io work onto the trampoline, so folder scans finish inside setup() and
 * the grids are filled before any assertion. Tests prepare both folders before starting, because
 * folder() empties each one and so leaves no files from an earlier test.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.storage.StoragePaths;
import com.zenlavo.quavoro.photoglitch.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class MyCreationActivityTest {
    /**
     * Used to resolve the folder names from string resources and as the context for the intents
     * that start activities.
     */
    private final Context app = RuntimeEnvironment.getApplication();

    @Before
    public void scansRunInline() {
        // Runnable::run executes each AsyncTask body at once on the thread that submits it,
        // instead of queueing it; one test replaces this with a list so it can hold the work back.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // The trampoline runs io-scheduled work on the current thread, so anything subscribed on
        // io completes synchronously inside the lifecycle call.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void resetRx() {
        // Removes the io handler so it does not stay in place for other test classes that run in
        // the same JVM.
        RxJavaPlugins.reset();
    }

    /** Empties <external>/DCIM/<parent>/<folder> and puts the given files in it. */
    private File folder(int name, String... files) throws IOException {
        // The path is built from two string resources, for example
        // DCIM/<parent_folder_name>/<image_folder> under StoragePaths.externalDir, and the
        // activity is expected to scan that same path.
        File dir = new File(StoragePaths.externalDir, "DCIM/" + app.getString(R.string.parent_folder_name) + "/" + app.getString(name));
        dir.mkdirs();
        // Only direct children are removed. Without this step, files left by an earlier test in
        // the same directory would show up in the grid.
        for (File old : dir.listFiles()) old.delete();
        // The files are empty: only their names matter, for filtering and for order.
        for (String f : files) new File(dir, f).createNewFile();
        return dir;
    }

    private MyCreationActivity start(Intent intent) {
        // setClass changes the passed intent in place, so extras such as tab_my_creation stay on
        // it. setup() runs the lifecycle through resume, and with inline scans the grids are
        // filled when it returns.
        return Robolectric.buildActivity(MyCreationActivity.class, intent.setClass(app, MyCreationActivity.class)).setup().get();
    }

    /** Taps each cell of a page's grid; the paths the previews were opened with. */
    private List<String> openEach(MyCreationActivity a, int page, String extra) {
        // Page 0 is the images page and page 1 is the videos page; getChildAt(page) relies on the
        // pager having both pages attached as children.
        RecyclerView grid = a.viewPager.getChildAt(page).findViewById(R.id.gridView);
        List<String> opened = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            // getNextStartedActivity pops the intent this click started, so the next pass of the
            // loop reads the intent from the next tap and not a stale one.
            grid.getChildAt(i).findViewById(R.id.recyler_img_item).performClick();
            Intent preview = shadowOf(a).getNextStartedActivity();
            assertEquals(PreviewActivity.class.getName(), preview.getComponent().getClassName());
            // The list keeps grid child order, which is the display order.
            opened.add(preview.getStringExtra(extra));
        }
        return opened;
    }

    @Test
    public void homeButtonAsksForStorageThenOpensMyCreations() {
        HomeScreenActivity home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
        // Drops the intents Home started during its own startup, so the next read returns only
        // what the button started.
        shadowOf(home).clearNextStartedActivities();
        home.findViewById(R.id.btnMyCreation).performClick();
        // Storage is not granted yet, so the tap requests it with code 202. The shadow records
        // that request as one started REQUEST_PERMISSIONS activity, and the null check that
        // follows shows nothing else was started.
        assertEquals(202, shadowOf(home).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        assertNull(shadowOf(home).getNextStartedActivity());

        String[] storage = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(storage);
        // Result 0 is PERMISSION_GRANTED. When the same request code comes back with that result,
        // Home opens the creations screen.
        home.onRequestPermissionsResult(202, storage, new int[]{0});
        assertEquals(MyCreationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void imagesTabListsJpgsNewestFirstAndOpensTheTappedOne() throws IOException {
        // The names go in unordered and include one non-jpg file. The expected list drops
        // notes.txt and runs img_300, img_200, img_100.
        File dir = folder(R.string.image_folder, "img_100.jpg", "img_300.jpg", "notes.txt", "img_200.jpg");
        folder(R.string.video_folder);
        MyCreationActivity a = start(new Intent());

        // Without a tab extra, the pager opens on the images page.
        assertEquals(0, a.viewPager.getCurrentItem());
        // Each extra holds dir + "/" + name, the full path of the tapped file.
        assertEquals(Arrays.asList(dir + "/img_300.jpg", dir + "/img_200.jpg", dir + "/img_100.jpg"),
                openEach(a, 0, "extra_image_path"));
    }

    private static void touch(View v, int action, float x, float y) {
        // The arguments are obtain(downTime 0, eventTime 0, action, x, y, metaState 0). The event
        // goes straight to the view, so x and y are relative to that view.
        v.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
    }

    @Test
    public void gridScrollsWithinItsContentAndATapOpensAnImageThatWasOffScreen() throws IOException {
        String[] names = new String[10];
        // The files are img_100 to img_109. Newest first puts img_109 at child 0 and img_100 at
        // child 9.
        for (int i = 0; i < names.length; i++) names[i] = "img_" + (100 + i) + ".jpg";
        File dir = folder(R.string.image_folder, names);
        folder(R.string.video_folder);
        MyCreationActivity a = start(new Intent());
        RecyclerView grid = a.viewPager.getChildAt(0).findViewById(R.id.gridView);
        View last = grid.getChildAt(9); // img_100, the oldest
        // Child 9 exists even though its top lies below the grid's height, so all ten cells are
        // laid out and the last one starts off screen.
        assertTrue(last.getTop() > grid.getHeight());

        touch(grid, MotionEvent.ACTION_DOWN, 50, 300);
        // Dragging from y 300 to y 200 moves the content up by 100 px, so scrollY becomes 100.
        touch(grid, MotionEvent.ACTION_MOVE, 50, 200);
        assertEquals(100, grid.getScrollY());
        // A drag to -5000 overshoots on purpose; the scroll must clamp rather than follow it.
        touch(grid, MotionEvent.ACTION_MOVE, 50, -5000);
        touch(grid, MotionEvent.ACTION_UP, 50, -5000);
        assertEquals(last.getBottom() - grid.getHeight(), grid.getScrollY()); // stops at the content's end

        // Subtracting scrollY turns the cell's content position into a touch position on the grid,
        // aimed at the cell's centre.
        float y = last.getTop() - grid.getScrollY() + last.getHeight() / 2f;
        float x = last.getLeft() + last.getWidth() / 2f;
        touch(grid, MotionEvent.ACTION_DOWN, x, y);
        touch(grid, MotionEvent.ACTION_UP, x, y);
        // Lets the click run if it was posted to the main looper before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(dir + "/img_100.jpg", shadowOf(a).getNextStartedActivity().getStringExtra("extra_image_path"));

        touch(grid, MotionEvent.ACTION_DOWN, 50, 10);
        // Dragging down from y 10 to y 5000 overshoots the top.
        touch(grid, MotionEvent.ACTION_MOVE, 50, 5000);
        assertEquals(0, grid.getScrollY()); // and at its start
    }

    @Test
    public void videosTabFromExtraListsMp4sAndOpensTheTappedOne() throws IOException {
        folder(R.string.image_folder);
        File dir = folder(R.string.video_folder, "vid_1.mp4", "cover.jpg", "vid_2.mp4");
        // tab_my_creation = 1 opens the screen on the videos page.
        MyCreationActivity a = start(new Intent().putExtra("tab_my_creation", 1));

        assertEquals(1, a.viewPager.getCurrentItem());
        assertTrue(a.tabLayout.getChildAt(1).isSelected());
        // Only the two mp4 files are listed, with vid_2 before vid_1; cover.jpg is left out.
        assertEquals(Arrays.asList(dir + "/vid_2.mp4", dir + "/vid_1.mp4"), openEach(a, 1, "extra_video_path"));
        assertFalse(ShadowDialog.getShownDialogs().isEmpty()); // loading dialogs, closed once listed
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void foldersThatCannotBeListedShowTheEmptyPicture() throws IOException {
        File[] dirs = {folder(R.string.image_folder), folder(R.string.video_folder)};
        for (File dir : dirs) {
            // Removes the empty directory so a plain file can take its place.
            dir.delete();
            dir.createNewFile(); // a file where the folder goes: list() gives null
        }
        MyCreationActivity a;
        try {
            a = start(new Intent());
        } finally {
            for (File dir : dirs) dir.delete();
        }
        for (int page = 0; page < 2; page++) {
            // A failed listing shows the same empty picture as an empty folder, on both pages.
            assertEquals(View.VISIBLE, a.viewPager.getChildAt(page).findViewById(R.id.nullimg).getVisibility());
        }
        for (Dialog d : ShadowDialog.getShownDialogs()) assertFalse(d.isShowing());
    }

    @Test
    public void anImageScanThatEndsAfterTheScreenClosedStillFillsItsGrid() throws IOException {
        List<Runnable> pending = new ArrayList<>();
        // Scan bodies are held in this list rather than run, so they can be finished after the
        // activity is destroyed.
        ShadowPausedAsyncTask.overrideExecutor(pending::add);
        folder(R.string.image_folder, "img_1.jpg");
        folder(R.string.video_folder);
        ActivityController<MyCreationActivity> c = Robolectric.buildActivity(MyCreationActivity.class,
                new Intent(app, MyCreationActivity.class)).setup();
        // The grid reference is taken before destroy, so it can still be checked after the
        // lifecycle ends.
        RecyclerView grid = c.get().viewPager.getChildAt(0).findViewById(R.id.gridView);
        c.pause().stop().destroy(); // the fragment is detached
        // Runs the held scans and then idles the main looper to deliver their results. One child
        // for img_1.jpg shows the result still reaches a grid whose fragment is detached.
        for (Runnable r : pending) r.run();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, grid.getChildCount());
    }

    @Test
    public void emptyFoldersShowTheEmptyPictureTabsSwitchPagesBackGoesHome() throws IOException {
        folder(R.string.image_folder);
        folder(R.string.video_folder);
        MyCreationActivity a = start(new Intent());

        // The image page shows imagetext and the video page shows videotext, indexed by page.
        int[] texts = {R.id.imagetext, R.id.videotext};
        for (int page = 0; page < 2; page++) {
            View v = a.viewPager.getChildAt(page);
            assertEquals(View.VISIBLE, v.findViewById(R.id.nullimg).getVisibility());
            assertEquals(View.VISIBLE, v.findViewById(texts[page]).getVisibility());
            // With nothing to list, each page hides its grid and shows the picture and the text.
            assertEquals(View.GONE, v.findViewById(R.id.gridView).getVisibility());
        }
        a.tabLayout.getChildAt(1).performClick();
        assertEquals(1, a.viewPager.getCurrentItem());

        a.findViewById(R.id.btnBack).performClick(); // the ad stand-in has no fill: Home at once
        Intent home = shadowOf(a).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), home.getComponent().getClassName());
        // Home is started with FLAG_ACTIVITY_CLEAR_TOP set, and this screen finishes.
        assertTrue((home.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0);
        assertTrue(a.isFinishing());
    }
}

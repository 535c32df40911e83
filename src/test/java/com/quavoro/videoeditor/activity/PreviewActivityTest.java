/*
 * Exercises the preview screen for one image or one video. open() writes a real 8x8 JPEG under
 * DCIM on emulated storage and may register FakeMediaStore under the MediaStore authority. It then
 * launches the activity with the file's path under the given extra key, plus check_create_video.
 * Tests click buttons and read back the started intents, alert dialogs, toasts and ShadowVideoView
 * state. The writable flag decides the delete path: the confirm dialog comes at once, or an
 * IntentSender request (310 for images, 320 for videos) comes first and the dialog waits for its
 * result.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Looper;
import android.os.ParcelFileDescriptor;
import android.provider.MediaStore;
import android.view.View;
import android.widget.TextView;

import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowVideoView;

@RunWith(RobolectricTestRunner.class)
public class PreviewActivityTest {

    /** The device's media store as the delete job uses it: row _id 7 for one file. */
    public static class FakeMediaStore extends ContentProvider {
        /**
         * The only file this provider answers for. open() sets it right after creation, so every
         * callback assumes it is non-null.
         */
        File file;
        /**
         * When false, openFile throws SecurityException; that is the case in which the tests
         * expect a permission request before any dialog.
         */
        boolean writable;

        @Override public boolean onCreate() { return true; }
        /**
         * The selection string and projection are ignored. args[0] must equal the file's path to
         * get one row with _id 7; any other path gets an empty cursor.
         */
        @Override public Cursor query(Uri u, String[] p, String s, String[] args, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{MediaStore.MediaColumns._ID});
            if (file.getPath().equals(args[0])) c.addRow(new Object[]{7});
            return c;
        }
        @Override public ParcelFileDescriptor openFile(Uri u, String mode) throws FileNotFoundException {
            // The mode is ignored: a writable provider always opens the file read-write.
            if (!writable) throw new SecurityException("not the owner");
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_WRITE);
        }
        /**
         * Deletes only when the URI ends in 7 and File.delete succeeds, and then returns a count
         * of 1; in every other case it returns 0.
         */
        @Override public int delete(Uri u, String s, String[] a) { return u.getLastPathSegment().equals("7") && file.delete() ? 1 : 0; }
        /**
         * Every provider call returns a PendingIntent under "result" that wraps an Intent whose
         * action is the method name. The request-code assertions rely on the activity launching it
         * as an IntentSender.
         */
        @Override public Bundle call(String method, String arg, Bundle extras) {
            Bundle b = new Bundle();
            b.putParcelable("result", PendingIntent.getActivity(getContext(), 0, new Intent(method), PendingIntent.FLAG_IMMUTABLE));
            return b;
        }
        /**
         * These three callbacks are not used by the flows under test, so they return null or 0.
         */
        @Override public String getType(Uri u) { return null; }
        @Override public Uri insert(Uri u, ContentValues v) { return null; }
        @Override public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    private static PreviewActivity open(String key, String name, boolean created, Boolean writable) throws IOException {
        // Every call uses the same folder, so a file from an earlier test can remain next to the
        // new one.
        File dir = new File(Environment.getExternalStorageDirectory(), "DCIM/PhotoGlitch");
        dir.mkdirs();
        File f = new File(dir, name);
        try (FileOutputStream out = new FileOutputStream(f)) {
            // A real compressed JPEG lets the image view decode a drawable. The stream is closed
            // before the activity reads the file.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // With null, no media store provider is registered, for tests that never delete.
        if (writable != null) {
            ProviderInfo info = new ProviderInfo();
            info.authority = MediaStore.AUTHORITY;
            FakeMediaStore m = Robolectric.buildContentProvider(FakeMediaStore.class).create(info).get();
            m.file = f;
            m.writable = writable;
        }
        Intent i = new Intent(RuntimeEnvironment.getApplication(), PreviewActivity.class)
                .putExtra(key, f.getPath()).putExtra("check_create_video", created);
        return Robolectric.buildActivity(PreviewActivity.class, i).setup().get();
    }

    private static Intent chosen(Activity a) {
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // Pops the next started intent, checks that it is a chooser, and returns the intent the
        // chooser wraps.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        return chooser.getParcelableExtra(Intent.EXTRA_INTENT);
    }

    private static Intent shareToWhatsApp(Activity a) {
        PackageInfo info = new PackageInfo();
        info.packageName = "com.whatsapp";
        // Registering a PackageInfo with that package name makes the package manager report the
        // app as installed, which the share button checks.
        shadowOf(a.getPackageManager()).installPackage(info);
        a.findViewById(R.id.whatsapp).performClick();
        Intent send = chosen(a);
        // The wrapped send intent is aimed at that one package.
        assertEquals("com.whatsapp", send.getPackage());
        return send;
    }

    private static void tapDialog(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        // Idles the main looper so work posted by the button runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void imageShowsAndIsSharedToAnInstalledAppElseAsksToInstallIt() throws IOException {
        PreviewActivity a = open("extra_image_path", "img_1.jpg", false, null);
        assertNotNull(a.previewImage.getDrawable());
        assertEquals(View.GONE, a.videoView.getVisibility());

        // This tap comes before the package is installed, so it only shows a toast and starts
        // nothing.
        a.findViewById(R.id.whatsapp).performClick();
        assertEquals("Please Install WhatsApp", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        Uri image = shareToWhatsApp(a).getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream is a content URI under <package>.fileProvider, not a file path.
        assertEquals(a.getPackageName() + ".fileProvider", image.getAuthority());

        a.findViewById(R.id.btn_share_img).performClick();
        Intent send = chosen(a);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The general share sends the same URI as the targeted share.
        assertEquals(image, send.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void videoPlaysSeeksPausesResumesCompletesAndIsSharedPaused() throws IOException {
        PreviewActivity a = open("extra_video_path", "vid_1.mp4", false, null);
        ShadowVideoView sv = shadowOf(a.videoView);
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());
        // A 125000 ms duration sets the seek bar maximum to 125000 and the end text to 02:05,
        // since 125 s is 2 min 5 s.
        sv.setDuration(125000);
        sv.getOnPreparedListener().onPrepared(null);
        assertEquals(125000, a.seekBar.getMax());
        assertEquals("02:05", a.endTimeText.getText().toString());

        // fromUser = true seeks the player to 65000 ms and shows 01:05.
        a.onProgressChanged(a.seekBar, 65000, true); // a drag
        assertEquals(65000, a.videoView.getCurrentPosition());
        assertEquals("01:05", a.startTimeText.getText().toString());
        // setProgress reaches the listener with fromUser false, so the player stays at 65000.
        a.seekBar.setProgress(7000); // the app's own update: no seek
        assertEquals(65000, a.videoView.getCurrentPosition());

        View area = a.findViewById(R.id.flVideoView);
        // Tapping while playing pauses and shows the play button.
        area.performClick();
        assertEquals(ShadowVideoView.PAUSE, sv.getCurrentVideoState());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        area.performClick();
        // The second tap resumes from the seek bar's 7000, not from the player's 65000.
        assertEquals(7000, a.videoView.getCurrentPosition()); // resumes from the bar
        assertEquals(View.GONE, a.playButton.getVisibility());

        sv.getOnCompletionListener().onCompletion(null);
        // On completion the player goes back to 0 and the play button shows again.
        assertEquals(0, a.videoView.getCurrentPosition());
        assertEquals(View.VISIBLE, a.playButton.getVisibility());
        area.performClick();
        assertEquals(ShadowVideoView.START, sv.getCurrentVideoState());

        Intent toApp = shareToWhatsApp(a);
        Uri video = toApp.getParcelableExtra(Intent.EXTRA_STREAM);
        // Sharing pauses a playing video.
        assertEquals(ShadowVideoView.PAUSE, sv.getCurrentVideoState());
        // a content URI the receiving app may read, not a file:// one
        assertEquals(a.getPackageName() + ".fileProvider", video.getAuthority());
        assertTrue((toApp.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        a.findViewById(R.id.btn_share_img).performClick();
        Intent send = chosen(a);
        assertEquals(video, send.getParcelableExtra(Intent.EXTRA_STREAM));
        assertTrue((send.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);

        // onError returns true, meaning the error is handled, and shows a toast.
        assertTrue(sv.getOnErrorListener().onError(null, 1, 0));
        assertEquals("can't play video", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void deleteImageAsksThenRemovesItAndOpensTheImagesTab() throws IOException {
        // A writable provider lets openFile succeed, so delete goes straight to the confirm
        // dialog.
        PreviewActivity a = open("extra_image_path", "img_9.jpg", false, true);
        a.findViewById(R.id.btn_delete_img).performClick();
        assertEquals(a.getString(R.string.message1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tapDialog(AlertDialog.BUTTON_NEGATIVE);
        // Cancel closes the dialog and keeps the file.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertTrue(new File(a.imagePath).exists());

        a.findViewById(R.id.btn_delete_img).performClick();
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        // Confirm removes the file through the provider's delete of row 7.
        assertFalse(new File(a.imagePath).exists());
        Intent mine = shadowOf(a).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), mine.getComponent().getClassName());
        // Tab 0 is the images page of the creations screen.
        assertEquals(0, mine.getIntExtra("tab_my_creation", -1));
    }

    @Test
    public void deleteImageWithoutWriteAccessShowsOneDialogOnceGranted() throws IOException {
        PreviewActivity a = open("extra_image_path", "img_8.jpg", false, false);
        a.findViewById(R.id.btn_delete_img).performClick();
        // Without write access, the image delete first launches an IntentSender with request code
        // 310.
        assertEquals(310, shadowOf(a).getLastIntentSenderRequest().requestCode);
        shadowOf(a).callOnActivityResult(310, Activity.RESULT_OK, null);
        // After RESULT_OK exactly one dialog has been shown, the confirm dialog with message1.
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        assertEquals(a.getString(R.string.message1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
    }

    @Test
    public void deleteVideoWithoutWriteAccessAsksForItFirst() throws IOException {
        PreviewActivity a = open("extra_video_path", "vid_9.mp4", false, false);
        a.findViewById(R.id.btn_delete_img).performClick();
        assertEquals(320, shadowOf(a).getLastIntentSenderRequest().requestCode);
        shadowOf(a).callOnActivityResult(320, Activity.RESULT_CANCELED, null);
        // RESULT_CANCELED shows no dialog at all.
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        shadowOf(a).callOnActivityResult(320, Activity.RESULT_OK, null);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
        // Videos use message2 for the confirm text, where images use message1.
        assertEquals(a.getString(R.string.message2), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        tapDialog(AlertDialog.BUTTON_POSITIVE);
        assertFalse(new File(a.videoPath).exists());
        // After deleting a video, the creations screen opens on tab 1.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("tab_my_creation", -1));
    }

    @Test
    public void backAfterCreatingOpensItsTabElseJustCloses() throws IOException {
        // created = true: back opens the creations screen on the file's tab, here 1 for a video,
        // and finishes.
        PreviewActivity made = open("extra_video_path", "vid_1.mp4", true, null);
        made.findViewById(R.id.btn_back_preview_screen).performClick();
        Intent mine = shadowOf(made).getNextStartedActivity();
        assertEquals(MyCreationActivity.class.getName(), mine.getComponent().getClassName());
        assertEquals(1, mine.getIntExtra("tab_my_creation", -1));
        assertTrue(made.isFinishing());

        PreviewActivity opened = open("extra_image_path", "img_1.jpg", false, null);
        opened.findViewById(R.id.btn_back_preview_screen).performClick();
        // created = false: back only finishes and starts nothing.
        assertNull(shadowOf(opened).getNextStartedActivity());
        assertTrue(opened.isFinishing());
    }
}

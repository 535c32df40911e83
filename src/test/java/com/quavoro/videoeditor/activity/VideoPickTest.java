/*
 * Tests the home screen's gallery path: the button requests permissions, the picker dialog's Video
 * button opens a GET_CONTENT chooser, and the chosen uri is turned into a file path that is passed
 * to VideoGalleryActivity as "live". pick() skips the chooser and feeds a result with request code
 * 1 straight to onActivityResult, then reads the editor's extra or gets null. OneFileProvider is
 * registered under several authorities to serve one file, so that downloads, media and third-party
 * content uris can each be resolved. The static AdHolder instance is cleared after every test.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.provider.DocumentsContract;
import android.provider.OpenableColumns;

import com.zenlavo.quavoro.photoglitch.R;

import java.io.File;
import java.io.FileNotFoundException;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.ads.AdHolder;

/** Home's gallery button -> picker dialog -> Video -> the picked uri resolved to the editor's "live" path. */
@RunWith(RobolectricTestRunner.class)
public class VideoPickTest {
    /**
     * The order matters: assertArrayEquals compares it, and the grant-result arrays below line up
     * with it by index.
     */
    private static final String[] PERMS = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO};
    private HomeScreenActivity home;

    @Before
    public void open() {
        home = Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    @After
    public void reset() {
        AdHolder.instance = null;
    }

    /** Serves one file: a row (name, size, _data) unless the selection asks for another _id than 7, and its bytes. */
    public static class OneFileProvider extends ContentProvider {
        /**
         * Shared by every registered instance of the provider, so it has to be set before any
         * query or open.
         */
        static File file;

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // A null projection falls back to the two openable columns, display name and size.
            String[] cols = projection != null ? projection : new String[]{OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE};
            MatrixCursor c = new MatrixCursor(cols);
            // Selection args whose first value is not "7" give an empty cursor, which lets a test
            // make a row missing. Null args always give the row.
            if (args != null && !"7".equals(args[0])) return c;
            Object[] row = new Object[cols.length];
            for (int i = 0; i < cols.length; i++) {
                // For example, the projection {"_data"} gives the row [file path], and the default
                // projection gives ["picked.mp4", file length].
                row[i] = cols[i].equals("_data") ? file.getPath()
                        : cols[i].equals(OpenableColumns.SIZE) ? (Object) file.length() : "picked.mp4";
            }
            c.addRow(row);
            return c;
        }

        @Override
        public ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
            // The mode is ignored, and the file is always opened read-only.
            return ParcelFileDescriptor.open(file, ParcelFileDescriptor.MODE_READ_ONLY);
        }

        @Override public boolean onCreate() { return true; }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues v) { return null; }
        @Override public int delete(Uri uri, String s, String[] a) { return 0; }
        @Override public int update(Uri uri, ContentValues v, String s, String[] a) { return 0; }
    }

    /** The "live" extra of the editor opened for the picked uri, or null when nothing opened. */
    private String pick(Uri uri) {
        // Request code 1 is the one the chooser is started with, as checked below.
        home.onActivityResult(1, Activity.RESULT_OK, new Intent().setData(uri));
        Intent next = shadowOf(home).getNextStartedActivity();
        // A null result means the uri could not be resolved and no editor was opened.
        if (next == null) return null;
        assertEquals(VideoGalleryActivity.class.getName(), next.getComponent().getClassName());
        return next.getStringExtra("live");
    }

    @Test
    public void galleryButtonAsksPermissionsThenVideoPickOpensEditor() throws Exception {
        // The first click requests the three permissions with code 403, which Robolectric records
        // as a REQUEST_PERMISSIONS activity start.
        home.findViewById(R.id.btnGallery).performClick();
        ShadowActivity.PermissionsRequest req = shadowOf(home).getLastRequestedPermission();
        assertEquals(403, req.requestCode);
        assertArrayEquals(PERMS, req.requestedPermissions);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(home).getNextStartedActivity().getAction());
        // Results of -1 (PERMISSION_DENIED) give a toast and an alert with message4, and no later
        // dialog replaces that alert.
        home.onRequestPermissionsResult(403, PERMS, new int[]{-1, -1, -1});
        assertEquals("permission denied", ShadowToast.getTextOfLatestToast());
        assertSame(ShadowAlertDialog.getLatestAlertDialog(), ShadowDialog.getLatestDialog());
        assertEquals(home.getString(R.string.message4),
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());

        // The shadow application has to grant the permissions too, so that the later click finds
        // them held and skips the request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(PERMS);
        home.onRequestPermissionsResult(403, PERMS, new int[]{0, 0, 0});
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.btnVideo) != null);
        // The dialog is dismissed so that the next click's picker becomes the latest dialog.
        ShadowDialog.getLatestDialog().dismiss();
        // Once granted, the button opens the picker without asking again.
        home.findViewById(R.id.btnGallery).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        picker.findViewById(R.id.btnVideo).performClick();
        assertFalse(picker.isShowing());

        ShadowActivity.IntentForResult chooser = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(1, chooser.requestCode);
        Intent get = chooser.intent.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_GET_CONTENT, get.getAction());
        assertEquals("video/*", get.getType());
        File clip = new File(home.getCacheDir(), "clip.mp4");
        // receiveResult goes through onActivityResult. A file uri resolves to its own path.
        shadowOf(home).receiveResult(chooser.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(clip)));
        Intent editor = shadowOf(home).getNextStartedActivity();
        assertEquals(VideoGalleryActivity.class.getName(), editor.getComponent().getClassName());
        assertEquals(clip.getPath(), editor.getStringExtra("live"));
    }

    @Test
    public void pickedUriResolvesByItsSourceOrOpensNothing() throws Exception {
        File movie = new File(Environment.getExternalStorageDirectory(), "Movies/a.mp4");
        movie.getParentFile().mkdirs();
        Files.write(movie.toPath(), "movie".getBytes());
        OneFileProvider.file = movie;
        // An external-storage document id "primary:<path>" maps to that path under the external
        // storage directory.
        assertEquals(movie.getPath(), pick(DocumentsContract.buildDocumentUri(
                "com.android.externalstorage.documents", "primary:Movies/a.mp4")));
        String downloads = "com.android.providers.downloads.documents", media = "com.android.providers.media.documents";
        // A downloads id that starts with "raw:" gives the text after the prefix without any
        // query.
        assertEquals("/sdcard/Download/b.mp4", pick(DocumentsContract.buildDocumentUri(downloads, "raw:/sdcard/Download/b.mp4")));
        // A numeric downloads id and a media document read _data from their tables.
        Robolectric.setupContentProvider(OneFileProvider.class, "downloads");
        Robolectric.setupContentProvider(OneFileProvider.class, "media");
        assertEquals(movie.getPath(), pick(DocumentsContract.buildDocumentUri(downloads, "7")));
        assertEquals(movie.getPath(), pick(DocumentsContract.buildDocumentUri(media, "video:7")));
        // The row for id 8 is empty, so nothing resolves and no editor opens.
        assertNull(pick(DocumentsContract.buildDocumentUri(media, "video:8")));

        // Drive copies into the cache, WhatsApp and other providers into files/<folder>.
        String[][] copies = {{"com.google.android.apps.docs.storage", home.getCacheDir().getPath()},
                {"com.whatsapp.provider.media", home.getFilesDir() + "/whatsapp"},
                {"com.example.files", home.getFilesDir() + "/userfiles"}};
        for (String[] c : copies) {
            Robolectric.setupContentProvider(OneFileProvider.class, c[0]);
            String path = pick(Uri.parse("content://" + c[0] + "/clip/3"));
            // The copy is named after the provider's display name, "picked.mp4", and holds the
            // provider's bytes.
            assertEquals(c[1] + "/picked.mp4", path);
            assertArrayEquals("movie".getBytes(), Files.readAllBytes(new File(path).toPath()));
        }
        // A web uri opens nothing.
        assertNull(pick(Uri.parse("https://example.com/c.mp4")));
    }
}

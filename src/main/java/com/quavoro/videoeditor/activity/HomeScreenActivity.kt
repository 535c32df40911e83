/*
 * Runs the home screen: onCreate binds the toolbar and three buttons to listener classes, creates
 * the video output folder and starts a native ad load. Permission results return to
 * onRequestPermissionsResult, which opens the live camera, the creations screen or the picker
 * dialog when the needed grants are present, and otherwise offers the app settings. Picked media
 * return to onActivityResult: one request code goes through the EasyImage picker state to the crop
 * screen, and request code 1 turns the returned uri into a file path, copying some providers'
 * content into app storage, before opening the video gallery. Back opens an exit dialog.
 */
package com.quavoro.videoeditor.activity

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.ContentUris
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.DocumentsContract
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat

import com.zenlavo.quavoro.photoglitch.R
import com.facebook.shimmer.ShimmerFrameLayout
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.formats.NativeAdOptions

import app.ads.AdHolder
import app.ads.BannerShimmerListener
import app.ads.NativeAdLoaderCallback

import app.listeners.CameraPermissionListener
import app.listeners.DismissHomeDialogClick
import app.listeners.DismissHomeDialogSingleton
import app.listeners.ExitClickListener
import app.listeners.ImagePickListener
import app.listeners.OpenAppSettingsClick
import app.listeners.OpenMyCreationsClick
import app.listeners.RateAppClick
import app.listeners.RequestCameraPermissionClick
import app.listeners.VideoPickListener

import app.storage.StoragePaths
import app.util.Utils

import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.EasyImageException
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource

import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStream

class HomeScreenActivity : AppCompatActivity() {
    /**
     * All four views are bound from the layout in onCreate; reading one before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var liveVideoButton: ImageView
    lateinit var galleryButton: ImageView
    lateinit var myCreationButton: ImageView
    lateinit var toolbar: Toolbar
    @JvmField var imagePicker: EasyImage? = null
    /**
     * Written only by the downloads branch for API levels below 23, where it holds the uri built
     * from a numeric document id; it keeps its value from one result to the next.
     */
    var pendingDownloadUri: Uri? = null

    companion object {
        const val NO_REQUEST = 0
    }

    /**
     * True when anything exists at the path, file or directory; the external-storage branch of
     * onActivityResult uses it to choose among candidate storage roots.
     */
    fun fileExists(filePath: String): Boolean {
        val file = File(filePath)
        return file.exists()
    }

    /**
     * Compares canonical paths, which resolve ".." and symbolic links, and demands that the file
     * sit strictly below dir: with dir /data/cache, /data/cache/a.mp4 passes, while /data/cache
     * itself or /data/cacheX/a.mp4 fails, because the appended separator rules out a sibling that
     * shares the prefix. A failure throws IOException, which both copy methods catch and turn into
     * a null path.
     */
    private fun requireInside(dir: File, file: File) {
        if (!file.canonicalPath.startsWith(dir.canonicalPath + File.separator)) {
            throw IOException("Invalid file name: " + file.name)
        }
    }

    /**
     * Reads the "_data" column of the first row the query returns; a null cursor or an empty
     * result gives null, and the finally closes the cursor on every exit, the early return
     * included. A provider without that column makes getColumnIndexOrThrow throw
     * IllegalArgumentException to the caller.
     */
    fun getDataColumn(
        context: Context, uri: Uri, selection: String?,
        selectionArgs: Array<String>?
    ): String? {
        var cursor: Cursor? = null
        val column = "_data"
        val projection =
            arrayOf(column)
        try {
            cursor = context.contentResolver.query(
                uri, projection, selection, selectionArgs,
                null
            )
            if (cursor != null && cursor.moveToFirst()) {
                val index = cursor.getColumnIndexOrThrow(column)
                return cursor.getString(index)
            }
        } finally {
            cursor?.close()
        }
        return null
    }

    /**
     * Copies the uri's content into the cache directory under its display name and returns the new
     * file's path, or null when the copy throws. The cursor is read before the try, so a null
     * cursor or a result with no row throws here and reaches the caller instead of giving null. A
     * cached file with the same name is overwritten, since FileOutputStream truncates it.
     */
    fun copyToCache(uri: Uri): String? {
        val returnCursor = contentResolver
            .query(uri, null, null, null, null)
        val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        returnCursor.getLong(sizeIndex).toString()
        // File(name).name keeps only the last segment of the display name, so "a/b/clip.mp4"
        // becomes "clip.mp4" before requireInside checks it.
        val file = File(getCacheDir(), File(name).name)
        try {
            requireInside(getCacheDir(), file)
            // Opening the stream inside the try means a provider that cannot open the uri gives
            // null instead of an exception; a null stream fails the !! and is caught the same way.
            val inputStream: InputStream = contentResolver.openInputStream(uri)!!
            inputStream.use {
                val outputStream = FileOutputStream(file)
                outputStream.use {
                    var read = 0
                    // The buffer is available() clamped between 1 KiB and 1 MiB: an available() of
                    // 0 gives 1024 bytes, 4096 gives 4096, and 5,000,000 is capped at 1,048,576.
                    val maxBufferSize = 1024 * 1024
                    val bytesAvailable: Int = inputStream.available()

                    // available() may report 0, so keep a minimal buffer to let read() make progress
                    val bufferSize = Math.max(Math.min(bytesAvailable, maxBufferSize), 1024)
                    val buffers = ByteArray(bufferSize)
                    // read() fills at most one buffer per call and returns -1 at end of stream;
                    // each chunk is written with its actual length, so a short last read adds no
                    // stale bytes.
                    while (inputStream.read(buffers).also { read = it } != -1) {
                        outputStream.write(buffers, 0, read)
                    }
                    file.length()
                }
            }
            file.path
            file.length()
        } catch (e: Exception) {
            e.message
            // A failed copy gives no path, so no missing or partial file is opened.
            returnCursor.close()
            return null
        }
        returnCursor.close()
        return file.getPath()
    }

    /**
     * Copies the uri's content into filesDir, or into one subfolder of it, keeping the display
     * name, and returns the path or null on a failed copy; as with copyToCache, the cursor is read
     * outside the try, and a same-name file is overwritten.
     */
    fun copyToFilesDir(uri: Uri, folder: String) : String? {
        val returnCursor = contentResolver
            .query(uri, arrayOf(OpenableColumns.DISPLAY_NAME, OpenableColumns.SIZE), null, null, null)
        val nameIndex = returnCursor!!.getColumnIndex(OpenableColumns.DISPLAY_NAME)
        val sizeIndex = returnCursor.getColumnIndex(OpenableColumns.SIZE)
        returnCursor.moveToFirst()
        val name = returnCursor.getString(nameIndex)
        val file: File
        val baseDir: File
        // An empty folder name writes straight into filesDir; any other name adds one folder
        // level, so folder "whatsapp" with display name "clip.mp4" gives
        // filesDir/whatsapp/clip.mp4.
        if (!folder.equals("")) {
            val folder_main = filesDir.toString() + "/" + folder
            val f = File(folder_main)
            // mkdir creates a single level under filesDir and its result is not checked, so if the
            // folder cannot be made, the FileOutputStream below fails and the catch returns null.
            if (!f.exists()) f.mkdir()
            // requireInside measures against this folder, so the check follows whichever layout
            // was chosen above.
            baseDir = f
            file = File(filesDir.toString() + "/" + folder + "/" + File(name).name)
        } else {
            baseDir = filesDir
            file = File(filesDir.toString() + "/" + File(name).name)
        }
        try {
            requireInside(baseDir, file)
            val inputStream: InputStream = contentResolver.openInputStream(uri)!!
            inputStream.use {
                val outputStream = FileOutputStream(file)
                outputStream.use {
                    var read: Int = 0
                    // A fixed 1 KiB buffer, independent of available(), unlike the sized buffer in
                    // copyToCache.
                    val maxBufferSize = 1 * 1024

                    val buffers = ByteArray(maxBufferSize)
                    while (inputStream.read(buffers).also { read = it } != -1) {
                        outputStream.write(buffers, 0, read)
                    }
                }
            }
        } catch (e: Exception) {
            e.message
            // A failed copy gives no path, so no missing or partial file is opened.
            returnCursor.close()
            return null
        }
        returnCursor.close()
        return file.path
    }

    /**
     * An exact, case-sensitive match on either of two authority strings; any other authority, a
     * null one included, gives false.
     */
    fun isGoogleDriveUri(uri: Uri): Boolean {
        return "com.google.android.apps.docs.storage" == uri.authority || "com.google.android.apps.docs.storage.legacy" == uri.authority
    }

    /**
     * Builds a new image-or-video choice dialog on each call; it closes on a touch outside it, and
     * each button's listener receives both this activity and the dialog.
     */
    fun showPickerDialog() {
        val dialogPickItem = Dialog(this)
        dialogPickItem.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Clearing both flags leaves the dialog window focusable, with normal input-method
        // behaviour.
        dialogPickItem.window!!.clearFlags(
            WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE or
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
        )
        dialogPickItem.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialogPickItem.setContentView(R.layout.dialog_pick_item)
        dialogPickItem.setCanceledOnTouchOutside(true)
        val btnImage = dialogPickItem.findViewById<View>(R.id.btnImage)
        val btnVideo = dialogPickItem.findViewById<View>(R.id.btnVideo)
        btnImage.setOnClickListener(ImagePickListener(this, dialogPickItem))
        btnVideo.setOnClickListener(VideoPickListener(this, dialogPickItem))
        dialogPickItem.show()
    }

    /**
     * Only two cases act: request code 34962 with a success result, handled through the EasyImage
     * picker state, and request code 1 with a success result, handled by path resolution; any
     * other combination does nothing beyond the superclass call.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A result with no intent or no data uri is dropped here, before any request code is
        // checked, so the branches below never see a null data uri.
        if(data == null || data.data == null) return;
        var path : String? = null;
        // -1 is Activity.RESULT_OK.
        if (requestCode == 34962 && resultCode == -1 && data != null) {
            var imageIntent: Intent? = null
            // dataString cannot be null here because data.data was checked above; imageIntent
            // stays null only when that string is empty.
            if (!data.dataString!!.isEmpty()) {
                imageIntent = data
            }
            if (imagePicker != null) {
                val callbacks = object : DefaultCallback() {
                    // The picked image goes to the crop screen, as the camera branch below does.
                    override fun onMediaFilesPicked(pickedFiles: Array<MediaFile>, source: MediaSource) {
                        val ino = Intent(applicationContext, ImageCropActivity::class.java)
                        // Only pickedFiles[0] is forwarded, as its file's path string, so a pick
                        // of several items passes on just the first.
                        ino.putExtra("pick_image_uri", pickedFiles[0].file.toString())
                        startActivity(ino)
                    }
                }

                // CAMERA_IMAGE is both the source chosen for request code 34964 and the source
                // reported with a camera error in the 34965 branch.
                val pickSource = MediaSource.CAMERA_IMAGE
                // only the picker's request codes are handled here
                if (34961 <= requestCode && 34965 >= requestCode) {
                    // retrieve picker state
                    val state = imagePicker!!.easyImageStateHandler.restoreEasyImageState()

                    // the camera file can be lost if the activity is killed, so restore it from state
                    var lastCameraPhotoPath: MediaFile? = imagePicker!!.lastCameraFile
                    if (lastCameraPhotoPath == null) {
                        lastCameraPhotoPath = state.getParcelable("last-camera-file-key")
                    }
                    // Written back so that the picker's later calls, such as
                    // onPictureReturnedFromCamera and cleanup, act on the restored file.
                    imagePicker!!.lastCameraFile = lastCameraPhotoPath
                    var requestPickSource = MediaSource.CHOOSER
                    // Request codes 34961 to 34965 map in order to DOCUMENTS, GALLERY, CHOOSER
                    // (the default kept for 34963), CAMERA_IMAGE and CAMERA_VIDEO.
                    when (requestCode) {
                        34961 -> {
                            requestPickSource = MediaSource.DOCUMENTS
                        }
                        34962 -> {
                            requestPickSource = MediaSource.GALLERY
                        }
                        34964 -> {
                            requestPickSource = pickSource
                        }
                        34965 -> {
                            requestPickSource = MediaSource.CAMERA_VIDEO
                        }
                    }
                    if (resultCode == -1) {
                        when (requestCode) {
                            34961 -> if (imageIntent != null) {
                                imagePicker!!.onPickedExistingPictures(imageIntent, this, callbacks)
                            }
                            34962 -> if (imageIntent != null) {
                                imagePicker!!.onPickedExistingPictures(imageIntent, this, callbacks)
                            }
                            // For the chooser, an intent carrying a data uri or clip data counts
                            // as a pick from existing media, so the camera file is removed and the
                            // method returns; only without either is the stored camera file
                            // treated as a new photo.
                            34963 -> {
                                if (imageIntent != null && !(imageIntent.data == null && imageIntent.clipData == null)
                                    && (imageIntent.data != null || imageIntent.clipData != null)
                                ) {
                                    imagePicker!!.onPickedExistingPictures(imageIntent, this, callbacks)
                                    imagePicker!!.removeCameraFileAndCleanup()
                                    return
                                }
                                if (imagePicker!!.lastCameraFile != null) {
                                    imagePicker!!.onPictureReturnedFromCamera(this, callbacks)
                                }
                            }
                            34964 -> {
                                imagePicker!!.onPictureReturnedFromCamera(this, callbacks)
                            }
                            // The stored camera file goes straight to the crop screen rather than
                            // through the callbacks; any throwable is wrapped in
                            // EasyImageException and reported as a CAMERA_IMAGE error. cleanup()
                            // runs afterwards whether or not a camera file was stored.
                            34965 -> {
                                if (lastCameraPhotoPath != null) {
                                    try {
                                        val urlToString = lastCameraPhotoPath.uri.toString()

                                        // an empty camera uri is revoked before the picked file is handed on
                                        if (urlToString.isEmpty()) {
                                            revokeUriPermission(
                                                lastCameraPhotoPath.uri,
                                                Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                                            )
                                        }
                                        // A one-element array, so pickedFiles[0] is the camera
                                        // file itself.
                                        val pickedFiles = listOf(lastCameraPhotoPath).toTypedArray()

                                        val ino = Intent(applicationContext, ImageCropActivity::class.java)
                                        ino.putExtra(
                                            "pick_image_uri",
                                            pickedFiles[0].file.toString()
                                        )
                                        startActivity(ino)
                                    } catch (t: Throwable) {
                                        t.printStackTrace()
                                        val exception = EasyImageException(
                                            "Unable to get the picture returned from camera.",
                                            t
                                        )
                                        callbacks.onImagePickerError(exception, pickSource)
                                    }
                                }
                                imagePicker!!.cleanup()
                            }
                        }
                    } else {
                        imagePicker!!.removeCameraFileAndCleanup()
                    }
                }
            }
        } else if (requestCode == 1 && resultCode == -1 && data != null) {
            val uri = data.data
            val sdkVersion = Build.VERSION.SDK_INT
            // resolves the picked uri to a file path; each source stops once it has handled the uri
            run resolve@{
                // A document id such as "primary:DCIM/clip.mp4" splits into "primary" and
                // "DCIM/clip.mp4"; the second piece goes under the external storage directory when
                // the volume is primary and the file exists there, else under the
                // SECONDARY_STORAGE root when the file exists there, else under the
                // EXTERNAL_STORAGE root as it stands. Only the second colon-separated piece is
                // used, and an id with no colon makes split[1] throw.
                if ("com.android.externalstorage.documents" == uri!!.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    var filePath: String = ""
                    filePath = if ("primary".equals(split[0], ignoreCase = true) && fileExists(
                            Environment.getExternalStorageDirectory()
                                .toString() + Utils.newBuilderWith("/").append(split[1]).toString()
                        )) {
                        (Environment.getExternalStorageDirectory()
                            .toString() + Utils.newBuilderWith("/").append(split[1]).toString())
                    } else if (fileExists(System.getenv("SECONDARY_STORAGE") + Utils.newBuilderWith(
                            "/"
                        ).append(split[1]).toString())){
                        System.getenv("SECONDARY_STORAGE") + Utils.newBuilderWith("/").append(split[1]).toString()
                    } else {
                        val externalPath = System.getenv("EXTERNAL_STORAGE") + Utils.newBuilderWith("/")
                            .append(split[1]).toString()
                        fileExists(externalPath)
                        externalPath
                    }
                    if (!filePath.equals("")) {
                        path = filePath;
                    }
                    return@resolve
                }
                // Downloads documents are tried in order: on API level 23 and up, the public
                // Download folder by display name, then a "raw:" id, then a numeric id; below 23,
                // a "raw:" id and then a numeric id. An empty id on 23 and up, or a non-numeric id
                // below 23, leaves path unset and falls through to the generic content branch
                // further down.
                if ("com.android.providers.downloads.documents" == uri.authority) {
                    if (sdkVersion >= 23) {
                        val cursor =
                            contentResolver.query(uri, arrayOf(MediaStore.MediaColumns.DISPLAY_NAME), null, null, null)
                        if (cursor != null) {
                            try {
                                if (cursor.moveToFirst()) {
                                    val name = cursor.getString(0)
                                    // The path is built from the display name under the public
                                    // Download folder and used only if the file is there; else
                                    // the document id below resolves it.
                                    val path1 =
                                        Environment.getExternalStorageDirectory().toString() + "/Download/" + name
                                    if (fileExists(path1)) {
                                        path = path1
                                        return@resolve
                                    }
                                }
                            } finally {
                                cursor.close()
                            }
                        }
                        val id = DocumentsContract.getDocumentId(uri)
                        if (!TextUtils.isEmpty(id)) {
                            // A "raw:" id already holds the path:
                            // "raw:/storage/emulated/0/Download/a.mp4" becomes
                            // "/storage/emulated/0/Download/a.mp4".
                            if (id.startsWith("raw:")) {
                                path = id.replaceFirst("raw:".toRegex(), "")
                                return@resolve
                            }
                            val contentUriPrefixesToTry = arrayOf(
                                "content://downloads/public_downloads",
                                "content://downloads/my_downloads"
                            )
                            // A numeric id such as "42" is appended to the public_downloads
                            // content uri and its _data column read, which may give null; a
                            // non-numeric id throws NumberFormatException, and the path is then
                            // taken from the uri itself with a leading "/document/raw:" or "raw:"
                            // removed.
                            path = try {
                                val contentUri = ContentUris.withAppendedId(
                                    Uri.parse(contentUriPrefixesToTry[0]), java.lang.Long.valueOf(
                                        id
                                    )
                                )
                                getDataColumn(this, contentUri, null, null)
                            } catch (e: NumberFormatException) {
                                // the document id is not always a number
                                uri.path!!.replaceFirst(
                                    "^/document/raw:".toRegex(),
                                    ""
                                ).replaceFirst("^raw:".toRegex(), "")
                            }
                            return@resolve
                        }
                    } else {
                        val id = DocumentsContract.getDocumentId(uri)
                        if (id.startsWith("raw:")) {
                            path = id.replaceFirst("raw:".toRegex(), "")
                            return@resolve
                        }
                        // Cleared first, so an id that is not a number does not reuse an earlier pick.
                        pendingDownloadUri = null
                        try {
                            pendingDownloadUri = ContentUris.withAppendedId(
                                Uri.parse("content://downloads/public_downloads"),
                                java.lang.Long.valueOf(id)
                            )
                        } catch (e: NumberFormatException) {
                            e.printStackTrace()
                        }
                        if (pendingDownloadUri != null) {
                            path = getDataColumn(this, pendingDownloadUri!!, null, null)
                            return@resolve
                        }
                    }
                }
                // A document id such as "video:57" picks the video collection and looks up row 57
                // by _id; any type other than image, video or audio leaves contentUri null, and
                // the !! then throws.
                if ("com.android.providers.media.documents" == uri.authority) {
                    val docId = DocumentsContract.getDocumentId(uri)
                    val split = docId.split(":").toTypedArray()
                    val type = split[0]
                    var contentUri: Uri? = null
                    if ("image" == type) {
                        contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                    } else if ("video" == type) {
                        contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    } else if ("audio" == type) {
                        contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI
                    }
                    val selection = "_id=?"
                    val selectionArgs = arrayOf(split[1])
                    path = getDataColumn(this, contentUri!!, selection, selectionArgs)
                }
                else if (isGoogleDriveUri(uri)) {
                    // Drive uris are copied into the cache and the copy's path is used; a failed
                    // copy leaves path null.
                    path =  copyToCache(uri)
                } else if("com.whatsapp.provider.media".equals(uri.authority)){

                    // WhatsApp media is copied into filesDir/whatsapp, replacing a file of the
                    // same name from an earlier pick.
                    path = copyToFilesDir(uri,"whatsapp");

                } else if ("content".equals(uri.scheme, ignoreCase = true)) {
                    if ("com.google.android.apps.photos.content" == uri!!.authority) {
                        path = uri!!.lastPathSegment
                    }
                    else if (isGoogleDriveUri(uri)) {
                        path =  copyToCache(uri)
                    }
                    else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        path =  copyToFilesDir(uri,"userfiles")
                    }
                    else {
                        path = getDataColumn(this, uri, null, null)
                    }
                } else if ("file".equals(uri.scheme, ignoreCase = true)) {
                    // A file uri already carries its path.
                    path = uri.path
                }
            }
            // A null path, from a failed copy, a missing _data value or an unmatched uri, opens
            // nothing, and the result is dropped without a message.
            if (path != null) {
                val newInt = Intent(this, VideoGalleryActivity::class.java)
                newInt.putExtra("live", path)

                startActivity(newInt)

            }
        }
    }

    /**
     * Back shows an exit-confirmation dialog and does not call super, so the key alone never
     * closes this activity; the dialog, built anew on each press, can itself be dismissed with
     * back and offers rate, cancel and exit buttons.
     */
    override fun onBackPressed() {
        val dialogView: View = View.inflate(this, R.layout.dialog_exit_confirm, null)
        val cutDescriptionAlertDialog = Dialog(this)
        cutDescriptionAlertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        cutDescriptionAlertDialog.setContentView(dialogView)
        cutDescriptionAlertDialog.setCancelable(true)
        val window = cutDescriptionAlertDialog.window
        window!!.setBackgroundDrawable(
            ColorDrawable(Color.TRANSPARENT)
        )
        val btnRate = dialogView.findViewById<View>(R.id.rate_btn)
        val btnCancel = dialogView.findViewById<View>(R.id.cancel_btn)
        val btnExit = dialogView.findViewById<View>(R.id.ok_btn)
        btnRate.setOnClickListener(RateAppClick(this))
        btnCancel.setOnClickListener(DismissHomeDialogClick(cutDescriptionAlertDialog))
        btnExit.setOnClickListener(ExitClickListener(this, cutDescriptionAlertDialog))
        cutDescriptionAlertDialog.show()
        // Applied once the dialog is shown: full width, with a height that wraps the content.
        cutDescriptionAlertDialog.window!!.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_home_screen)
        toolbar = findViewById(R.id.my_toolbar)
        liveVideoButton = findViewById(R.id.btnLiveVideo)
        galleryButton = findViewById(R.id.btnGallery)
        myCreationButton = findViewById(R.id.btnMyCreation)
        // Making the toolbar the action bar routes its menu through onCreateOptionsMenu and
        // onOptionsItemSelected; the title is hidden.
        getDelegate().setSupportActionBar(toolbar)
        if (getSupportActionBar() != null) {
            getSupportActionBar()!!.setDisplayShowTitleEnabled(false)
        }


        toolbar.setOverflowIcon(
            ContextCompat.getDrawable(
                applicationContext,
                R.drawable.ic_more
            )
        )
        val parentFolderName = resources.getString(R.string.parent_folder_name)
        val videoFolderName = resources.getString(R.string.video_folder)
        val path: String
        // Up to API level 29 (Q) the output folder is externalDir/<parent>/<video>; above that a
        // DCIM segment is inserted, giving externalDir/DCIM/<parent>/<video>, with both names read
        // from string resources.
        path = if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.Q) {
            StringBuilder(
                StoragePaths.externalDir.toString() + File.separator + parentFolderName +
                        File.separator + videoFolderName
            ).toString()
        } else {
            StringBuilder(
                StoragePaths.externalDir.toString() + File.separator + Environment.DIRECTORY_DCIM +
                        File.separator + parentFolderName + File.separator + videoFolderName
            ).toString()
        }
        val output = File(path)
        // mkdirs also creates missing parent folders; its result is not checked.
        if (!output.exists()) {
            output.mkdirs()
        }
        galleryButton.setOnClickListener(RequestCameraPermissionClick(this))
        liveVideoButton.setOnClickListener(CameraPermissionListener(this))
        myCreationButton.setOnClickListener(OpenMyCreationsClick(this))
        // The flag is set to true on every creation of this screen; apply() writes it to disk in
        // the background.
        getSharedPreferences("Ads_Open", MODE_PRIVATE).edit()
            .putBoolean("is_show_openads", true).apply()
        // The holder is created only when none exists, so the ad callbacks below share one
        // instance with any other code that reads AdHolder.instance.
        if (AdHolder.instance == null) {
            AdHolder.instance = AdHolder()
        }
        val adHolder: AdHolder = AdHolder.instance
        val activity = this

        // A finishing activity skips the ad setup, which is all that remains of onCreate.
        val avoidExceptions = !activity.isFinishing
        if (!avoidExceptions) {
            return
        }
        val nativeLayout = findViewById<FrameLayout>(R.id.native_ad_container)
        val shimmerFrameLayout = findViewById<ShimmerFrameLayout>(R.id.shimmer_container)
        // The shimmer placeholder starts before loading; the shimmer view goes to
        // BannerShimmerListener and the ad container to NativeAdLoaderCallback, so what replaces
        // the placeholder is up to those classes.
        shimmerFrameLayout.visibility = View.VISIBLE
        shimmerFrameLayout.startShimmer()
        val builder = AdLoader.Builder(this, getString(R.string.id_admob_native))
        builder.forUnifiedNativeAd(NativeAdLoaderCallback(adHolder, this, nativeLayout))
        val videoOptions = VideoOptions.Builder().build()
        val adOptions =
            NativeAdOptions.Builder().setVideoOptions(videoOptions).build()
        builder.withNativeAdOptions(adOptions)
        val adLoader =
            builder.withAdListener(BannerShimmerListener(adHolder, shimmerFrameLayout)).build()
        if (!adLoader.isLoading) {

            // The request registers one test device id and starts only when the loader is not
            // already loading.
            adLoader.loadAd(AdRequest.Builder().addTestDevice("A209475606B05E2BDF988495DD250BE6").build())
        }
    }

    /**
     * Returning true shows the menu inflated from activity_image_processing.
     */
    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        menuInflater.inflate(R.menu.activity_image_processing, menu)
        return true
    }

    /**
     * Every item returns true, ids matched below or not, so no selection falls through to the
     * superclass handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        // The item with the app's own home id opens a share chooser with the app name as subject
        // and a store link for this package as text; a failure to start is only logged.
        if (id == R.id.home) {
            try {
                val APP_NAME = getString(R.string.app_name)
                val share = Intent(Intent.ACTION_SEND)
                share.type = "text/plain"
                share.putExtra(Intent.EXTRA_SUBJECT, APP_NAME)
                share.putExtra(
                    Intent.EXTRA_TEXT, "Download " + APP_NAME + "- https://play.google.com/store/apps/details?id=" + packageName
                )
                startActivity(
                    Intent.createChooser(
                        share,
                        "Share Application"
                    )
                )
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (id == R.id.more) {
            val more = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(Utils.concatTwo("https://play.google.com/store/apps/developer?id=", getString(R.string.developer_id)))
            )
            startActivity(more)

        } else if (id == R.id.privacy) {
            val i = Intent(Intent.ACTION_VIEW)
            i.data = Uri.parse("https://www.google.com/")
            startActivity(i)
        } else if (id == R.id.rate) {
            // The rate item tries the store app's market scheme first and, when no activity
            // handles it, opens the same listing over http.
            val rateApp = Intent(
                Intent.ACTION_VIEW,
                Uri.parse(Utils.newBuilderWith("market://details?id=").append(packageName).toString())
            )
            try {
                startActivity(rateApp)
            } catch (ignored: ActivityNotFoundException) {
                startActivity(
                    Intent(
                        Intent.ACTION_VIEW, Uri.parse(
                            Utils.newBuilderWith("http://play.google.com/store/apps/details?id=").append(
                                packageName
                            ).toString()
                        )
                    )
                )
            }
        }
        return true
    }

    /**
     * Three request codes are handled, 101 and 403 reading three results and 202 one; an empty
     * grantResults, which the platform gives when the request is interrupted, only shows a toast.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        if (requestCode == 101) {
            if (grantResults.isNotEmpty()) {
                // Results are read by position, so the request for 101 must have listed at least
                // three permissions; when all three are granted, LiveCameraActivity opens and this
                // activity finishes.
                val cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val recordAudioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val writeStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED
                if (cameraPermission && recordAudioPermission && writeStoragePermission) {
                    startActivity(Intent(this, LiveCameraActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
                    // After a denial the actual permission state is checked again by name, and the
                    // settings dialog appears only if storage, camera or audio is still missing.
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        showPermissionSettingsDialog(this)
                    }
                }
            } else {
                Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
            }
        }  else if (requestCode == 202) {
            if (grantResults.isNotEmpty()) {
                val writeStoragePermission =
                    grantResults[0] == PackageManager.PERMISSION_GRANTED
                // Code 202 needs only the first result; on grant, MyCreationActivity opens and
                // this activity finishes.
                if (writeStoragePermission) {
                    startActivity(Intent(this, MyCreationActivity::class.java))
                    finish()
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        showPermissionSettingsDialog(this)
                    }
                }
            } else {
                Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
            }
        } else if (requestCode == 403) {
            if (grantResults.isNotEmpty()) {
                val cameraPermission = grantResults[0] == PackageManager.PERMISSION_GRANTED
                val recordAudioPermission = grantResults[1] == PackageManager.PERMISSION_GRANTED
                val writeStoragePermission = grantResults[2] == PackageManager.PERMISSION_GRANTED
                // Code 403 reads the same three positions as 101 but, once all are granted, opens
                // the picker dialog and keeps this activity.
                if (cameraPermission && recordAudioPermission && writeStoragePermission) {
                    showPickerDialog()
                } else {
                    Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
                    if (ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.CAMERA
                        ) != PackageManager.PERMISSION_GRANTED ||
                        ContextCompat.checkSelfPermission(
                            this,
                            Manifest.permission.RECORD_AUDIO
                        ) != PackageManager.PERMISSION_GRANTED
                    ) {
                        showPermissionSettingsDialog(this)
                    }
                }
            } else {
                Toast.makeText(this, "permission denied", Toast.LENGTH_LONG).show()
            }
        }
    }


    /**
     * Shows a cancelable dialog whose Exit button uses the shared DismissHomeDialogSingleton and
     * whose settings button uses OpenAppSettingsClick, which gets this activity rather than the
     * activity parameter.
     */
    fun showPermissionSettingsDialog(activity: Activity) {
        val builder = AlertDialog.Builder(activity)
        builder.setMessage(R.string.message4).setCancelable(true)
            .setNegativeButton("Exit", DismissHomeDialogSingleton.INSTANCE)
            .setPositiveButton("Go to settings", OpenAppSettingsClick(this))
        val alert = builder.create()
        alert.show()
        // getButton returns the buttons only after the dialog has been shown, so both colors are
        // set after show().
        alert.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(
            resources.getColor(
                R.color.colorPrimary
            )
        )
        alert.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(
            resources.getColor(
                R.color.colorPrimary
            )
        )
    }
}

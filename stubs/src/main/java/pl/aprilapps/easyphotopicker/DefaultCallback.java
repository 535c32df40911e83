// Stand-in for EasyImage's DefaultCallback: told the picked files or the error; every method has a body,
// so a caller overrides the ones it needs.
package pl.aprilapps.easyphotopicker;

public abstract class DefaultCallback {

    /**
     * The files picked, each copied into the app's own folder, and where they came from.
     */
    public void onMediaFilesPicked(MediaFile[] files, MediaSource source) {
    }

    /**
     * The pick failed.
     */
    public void onImagePickerError(EasyImageException error, MediaSource source) {
        error.printStackTrace();
    }
}

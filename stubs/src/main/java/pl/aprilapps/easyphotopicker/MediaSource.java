// Stand-in for EasyImage's MediaSource (pl.aprilapps.easyphotopicker): where picked media came from.
package pl.aprilapps.easyphotopicker;

public enum MediaSource {
    CAMERA_IMAGE,
    CHOOSER,
    DOCUMENTS,
    GALLERY,
    CAMERA_VIDEO
}

// Stand-in for EasyImage's MediaSource (pl.aprilapps.easyphotopicker, minified j.a.a.g_2): where picked media came
// from.
package j.a.a;

public enum g_2 {
    CAMERA_IMAGE,
    CHOOSER,
    DOCUMENTS,
    GALLERY,
    CAMERA_VIDEO
}

// Stand-in for EasyImage's ChooserType (pl.aprilapps.easyphotopicker): which sources the chooser offers.
package pl.aprilapps.easyphotopicker;

public enum ChooserType {
    CAMERA_AND_DOCUMENTS
}

// Stand-in for EasyImage's ChooserType (minified j.a.a.a): which sources the chooser offers.
package j.a.a;

public enum a {
    CAMERA_AND_DOCUMENTS
}

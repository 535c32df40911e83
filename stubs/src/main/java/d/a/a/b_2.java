// Stand-in for EZFilter's entry class (cn.ezandroid.ezfilter.EZFilter, minified d.a.a.b_2): plain stand-in, not a
// renderer. Only its shared bitmap cache field is read.
package d.a.a;

public class b_2 {

    /**
     * The bitmap cache shared by the pipelines; the stand-in renders no textures, so it keeps none.
     */
    public static d.a.a.d.g.a a;
}

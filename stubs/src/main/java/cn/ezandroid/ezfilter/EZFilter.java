// Stand-in for EZFilter's entry class (cn.ezandroid.ezfilter.EZFilter): plain stand-in, not a renderer. Only its
// shared bitmap cache field is read.
package cn.ezandroid.ezfilter;

import cn.ezandroid.ezfilter.core.cache.IBitmapCache;

public class EZFilter {

    /**
     * The bitmap cache shared by the pipelines; the stand-in renders no textures, so it keeps none.
     */
    public static IBitmapCache bitmapCache;
}

// Stand-in for the image loading library's request manager (common.imaging.loader; obfuscated twin
// e.c.a.i_2): the loader and the context that requests are built with.
package common.imaging.loader;

import android.content.Context;

public class ImageRequestManager {
    public final ImageLoader imageLoader;
    public final Context context;

    ImageRequestManager(ImageLoader imageLoader, Context context) {
        this.imageLoader = imageLoader;
        this.context = context;
    }
}

// Stand-in for the image loading library the app names common.imaging.loader (its obfuscated twin
// e.c.a.b_2): one loader per process; requestManagerRetriever hands out the request managers.
package common.imaging.loader;

import android.content.Context;

public class ImageLoader {
    private static ImageLoader instance;

    public final RequestManagerRetriever requestManagerRetriever = new RequestManagerRetriever(this);

    private ImageLoader() {
    }

    public static synchronized ImageLoader get(Context context) {
        if (instance == null) {
            instance = new ImageLoader();
        }
        return instance;
    }
}

// Stand-in for the image loading library's request manager retriever (common.imaging.loader):
// get(context) gives the request manager that loads for that context.
package common.imaging.loader;

import android.content.Context;

public class RequestManagerRetriever {
    private final ImageLoader imageLoader;

    RequestManagerRetriever(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
    }

    public ImageRequestManager get(Context context) {
        return new ImageRequestManager(imageLoader, context);
    }
}

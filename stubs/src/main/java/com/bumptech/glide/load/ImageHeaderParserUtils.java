// Stand-in for Glide's com.bumptech.glide.load.ImageHeaderParserUtils: only its reader interfaces TypeReader and
// OrientationReader (each asks one parser about the image).
package com.bumptech.glide.load;

import java.io.IOException;

public final class ImageHeaderParserUtils {

    public interface TypeReader {
        ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException;
    }

    public interface OrientationReader {
        int getOrientation(ImageHeaderParser parser) throws IOException;
    }
}

// Stand-in for Glide's com.bumptech.glide.load.ImageHeaderParser: reads an image's type and orientation from its header.
package com.bumptech.glide.load;

import e.c.a.m.u.c0.b_2;

import java.io.IOException;
import java.io.InputStream;

public interface ImageHeaderParser {

    enum ImageType {
        GIF,
        JPEG,
        PNG,
        WEBP,
        UNKNOWN
    }

    ImageType getType(InputStream is) throws IOException;

    /** The EXIF orientation, or -1 when unknown. */
    int getOrientation(InputStream is, b_2 byteArrayPool) throws IOException;
}

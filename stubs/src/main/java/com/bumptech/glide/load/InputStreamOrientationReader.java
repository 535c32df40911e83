// Stand-in for Glide's orientation reader over a stream (an anonymous ImageHeaderParserUtils.OrientationReader in
// Glide): each parser reads from the mark, then the stream is rewound for the next one.
package com.bumptech.glide.load;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamOrientationReader implements ImageHeaderParserUtils.OrientationReader {
    public final InputStream inputStream;
    public final ArrayPool byteArrayPool;

    public InputStreamOrientationReader(InputStream inputStream, ArrayPool byteArrayPool) {
        this.inputStream = inputStream;
        this.byteArrayPool = byteArrayPool;
    }

    @Override
    public int getOrientation(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(inputStream, byteArrayPool);
        } finally {
            inputStream.reset();
        }
    }
}

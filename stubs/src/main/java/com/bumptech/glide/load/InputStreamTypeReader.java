// Stand-in for Glide's type reader over a stream (an anonymous ImageHeaderParserUtils.TypeReader in Glide): each
// parser reads from the mark, then the stream is rewound for the next one.
package com.bumptech.glide.load;

import java.io.IOException;
import java.io.InputStream;

public class InputStreamTypeReader implements ImageHeaderParserUtils.TypeReader {
    public final InputStream inputStream;

    public InputStreamTypeReader(InputStream inputStream) {
        this.inputStream = inputStream;
    }

    @Override
    public ImageHeaderParser.ImageType getType(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(inputStream);
        } finally {
            inputStream.reset();
        }
    }
}

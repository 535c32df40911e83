// Stand-in for Glide's type reader over a stream (minified e.c.a.m.f_2): each parser reads from the mark, then the
// stream is rewound for the next one.
package e.c.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;
import java.io.InputStream;

public class f_2 implements l {
    public final InputStream a_4;

    public f_2(InputStream inputStream) {
        this.a_4 = inputStream;
    }

    @Override
    public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getType(a_4);
        } finally {
            a_4.reset();
        }
    }
}

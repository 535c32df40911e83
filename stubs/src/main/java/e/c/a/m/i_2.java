// Stand-in for Glide's orientation reader over a stream (minified e.c.a.m.i_2): each parser reads from the mark, then
// the stream is rewound for the next one.
package e.c.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import e.c.a.m.u.c0.b_2;

import java.io.IOException;
import java.io.InputStream;

public class i_2 implements k {
    public final InputStream a_4;
    public final b_2 b;

    public i_2(InputStream inputStream, b_2 byteArrayPool) {
        this.a_4 = inputStream;
        this.b = byteArrayPool;
    }

    @Override
    public int a(ImageHeaderParser parser) throws IOException {
        try {
            return parser.getOrientation(a_4, b);
        } finally {
            a_4.reset();
        }
    }
}

// Stand-in for Glide's RecyclableBufferedInputStream (minified e.c.a.m.w.c.w): a buffered stream that supports mark
// and reset; the array pool is not drawn on.
package e.c.a.m.w.c;

import e.c.a.m.u.c0.b_2;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class w extends BufferedInputStream {
    public w(InputStream in, b_2 byteArrayPool) {
        super(in, 64 * 1024);
    }
}

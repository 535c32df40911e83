// Stand-in for Glide's ImageHeaderParserUtils.OrientationReader (minified e.c.a.m.k).
package e.c.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface k {
    int a(ImageHeaderParser parser) throws IOException;
}

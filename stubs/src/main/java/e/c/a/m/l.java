// Stand-in for Glide's ImageHeaderParserUtils.TypeReader (minified e.c.a.m.l).
package e.c.a.m;

import com.bumptech.glide.load.ImageHeaderParser;

import java.io.IOException;

public interface l {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
}

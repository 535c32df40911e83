/*
 * Static helpers for a transport layer and for image decoding. executeWithRedirects re-sends an
 * HTTP request while responses name a redirect. readImageType and readOrientation make the stream
 * markable and hand it to findFirstImageType and findFirstValidResult, which ask each
 * ImageHeaderParser in turn. The rest convert dp to pixels, resolve theme attributes, check sizes,
 * interleave strings and build log tags.
 */
package app.ads;

import android.content.ContentResolver;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;
import android.util.TypedValue;

import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParserUtils.OrientationReader;
import com.bumptech.glide.load.ImageHeaderParserUtils.TypeReader;
import com.bumptech.glide.load.InputStreamOrientationReader;
import com.bumptech.glide.load.InputStreamTypeReader;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;
import com.google.android.datatransport.cct.CctTransportBackend;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.datatransport.runtime.retries.RetryStrategy;

import app.util.Utils;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.List;

public final class AppUtils {
    /**
     * Throws IllegalArgumentException with the given message when the condition is false;
     * otherwise does nothing.
     */
    public static void checkArgument(boolean z, String str) {
        if (!z) {
            throw new IllegalArgumentException(str);
        }
    }

    // Repeats the call while the response points to a redirect, at most i times.
    public static <TInput, TResult, TException extends Throwable> TResult executeWithRedirects(int i, TInput tinput, Function<TInput, TResult, TException> function, RetryStrategy<TInput, TResult> strategy) throws TException {
        // With a limit below 1 the function runs once, and any redirect in its result is returned
        // as is.
        if (i < 1) {
            return (TResult) function.apply(tinput);
        }
        TResult result;
        // Each pass sends the current request, and a redirect builds a new request to that URL
        // with the same body and API key. With i = 3 and a redirect every time, calls one to three
        // run, then --i reaches 0 and the third response is returned even though it is a redirect.
        // Input and result must be CctTransportBackend request and response types, or the casts
        // throw.
        do {
            result = (TResult) function.apply(tinput);
            CctTransportBackend.HttpRequest request = (CctTransportBackend.HttpRequest) tinput;
            CctTransportBackend.HttpResponse response = (CctTransportBackend.HttpResponse) result;
            URL url = response.redirect;
            if (url != null) {
                String str = "CctTransportBackend";
                logFormatted(str, "Following redirect to: %s", url);
                tinput = (TInput) new CctTransportBackend.HttpRequest(response.redirect, request.requestBody, request.apiKey);
            } else {
                tinput = null;
            }
        } while (tinput != null && --i >= 1);
        return result;
    }
    /**
     * For example, buildTag("Uploader") gives "TransportRuntime.Uploader".
     */
    public static String buildTag(String str) {
        return Utils.concatTwo("TransportRuntime.", str);
    }
    /**
     * Looks the attribute name up in the app's own package and returns the resolved TypedValue
     * data, such as a color int. It returns -1 when there is no theme or the name is unknown.
     */
    public static int resolveThemeAttr(Context context, String str) {
        Resources.Theme theme = context.getTheme();
        if (theme == null) {
            return -1;
        }
        TypedValue typedValue = new TypedValue();
        int identifier = context.getResources().getIdentifier(str, "attr", context.getPackageName());
        if (identifier == 0) {
            return -1;
        }
        theme.resolveAttribute(identifier, typedValue, true);
        return typedValue.data;
    }
    public static ImageHeaderParser.ImageType readImageType(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool pool) throws IOException {
        InputStreamTypeReader reader;
        if (inputStream == null) {
            return ImageHeaderParser.ImageType.UNKNOWN;
        }
        // Each parser reads from a marked position, so streams without mark support are wrapped in
        // RecyclableBufferedInputStream, backed by the pool.
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        // Up to 5242880 bytes (5 MiB) may be read after the mark and the stream can still be reset
        // to it.
        inputStream.mark(5242880);
        reader = new InputStreamTypeReader(inputStream);
        return findFirstImageType(list, reader);
    }
    public static void logInfo(String str, String str2) {
        String str3 = str2;
        Log.i(buildTag(str), str3);
    }
    public static void logFormatted(String str, String str2, Object obj) {
        buildTag(str);
        String.format(str2, obj);
    }
    /**
     * Unit 1 is density-independent pixels. For example, 16 at density 2.0 gives 32, and the int
     * cast truncates any fraction.
     */
    public static int dpToPx(Context context, int i) {
        return (int) TypedValue.applyDimension(1, i, context.getResources().getDisplayMetrics());
    }
    /**
     * Returns false when either side is Integer.MIN_VALUE, the width exceeds 512 or the height
     * exceeds 384. For example, 512 by 384 passes and 513 by 100 fails.
     */
    public static boolean isValidDimensions(int i, int i2) {
        return (i == Integer.MIN_VALUE || i2 == Integer.MIN_VALUE || i > 512 || i2 > 384) ? false : true;
    }
    /**
     * Returns -1 for a null stream or when no parser reports an orientation.
     */
    public static int readOrientation(List<ImageHeaderParser> list, InputStream inputStream, ArrayPool pool) throws IOException {
        InputStreamOrientationReader reader;
        if (inputStream == null) {
            return -1;
        }
        if (!inputStream.markSupported()) {
            inputStream = new RecyclableBufferedInputStream(inputStream, pool);
        }
        inputStream.mark(5242880);
        reader = new InputStreamOrientationReader(inputStream, pool);
        return findFirstValidResult(list, reader);
    }
    /**
     * The first string must be as long as the second or one character longer. For example, "ace"
     * and "bd" give "abcde", while "a" and "bcd" throw.
     */
    public static String interleave(String str, String str2) {
        int length = str2.length();
        int length2 = str.length();
        if (length2 - length >= 0 && length2 - length <= 1) {
            StringBuilder sb = new StringBuilder(length + length2);
            for (int i = 0; i < str.length(); i++) {
                sb.append(str.charAt(i));
                if (str2.length() > i) {
                    sb.append(str2.charAt(i));
                }
            }
            return sb.toString();
        }
        throw new IllegalArgumentException("Invalid input received");
    }
    /**
     * Parsers are asked in list order and the first type that is not UNKNOWN wins; an empty list
     * yields UNKNOWN.
     */
    public static ImageHeaderParser.ImageType findFirstImageType(List<ImageHeaderParser> list, TypeReader reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            ImageHeaderParser.ImageType type = reader.getType(list.get(i));
            if (type != ImageHeaderParser.ImageType.UNKNOWN) {
                return type;
            }
        }
        return ImageHeaderParser.ImageType.UNKNOWN;
    }
    /**
     * Uses the same first-hit rule, with -1 as the no-answer value.
     */
    public static int findFirstValidResult(List<ImageHeaderParser> list, OrientationReader reader) throws IOException {
        int size = list.size();
        for (int i = 0; i < size; i++) {
            int result = reader.getOrientation(list.get(i));
            if (result != -1) {
                return result;
            }
        }
        return -1;
    }
    /**
     * Returns true only for content URIs whose authority is "media"; a null URI gives false.
     */
    public static boolean isMediaStoreUri(Uri uri) {
        return uri != null && ContentResolver.SCHEME_CONTENT.equals(uri.getScheme()) && "media".equals(uri.getAuthority());
    }
}

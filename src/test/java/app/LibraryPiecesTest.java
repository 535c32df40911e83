/*
 * Robolectric tests drive helper and library classes directly: versioned parcels, pager insets,
 * object pools, image header parsers, HTTP redirects, small utilities, a tap-target tutorial
 * queue, a looping video input, a job-backed future and a process-lifecycle adapter. Each test
 * builds its own objects. The tests share only the application context and the idle helper, which
 * moves the main looper's clock forward so posted work and animations finish. No test depends on
 * another having run.
 */
package app;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.graphics.Insets;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.*;
import android.view.*;
import android.widget.*;

import androidx.core.util.Pools;
import androidx.core.view.WindowInsetsCompat;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.MethodCallsLogger;
import androidx.lifecycle.ProcessLifecycleOwner;
import androidx.versionedparcelable.VersionedParcel;
import androidx.versionedparcelable.VersionedParcelParcel;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager.widget.ViewPagerInsetsListener;
import androidx.work.impl.utils.futures.SettableFuture;

import cn.ezandroid.ezfilter.video.VideoInput;

import app.ads.AppUtils;
import app.futures.JobFuture;
import app.pool.*;
import app.tooltip.*;
import app.util.Utils;
import com.bumptech.glide.load.ImageHeaderParser;
import com.bumptech.glide.load.ImageHeaderParser.ImageType;
import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;
import com.google.android.datatransport.cct.CctTransportBackend.HttpRequest;
import com.google.android.datatransport.cct.CctTransportBackend.HttpResponse;
import com.google.android.datatransport.runtime.retries.Function;
import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.internal.measurement.zzbl;
import com.quavoro.videoeditor.activity.PreviewActivity;
import com.zenlavo.ads.*;
import com.zenlavo.quavoro.photoglitch.R;

import java.io.*;
import java.net.URL;
import java.time.Duration;
import java.util.*;
import java.util.concurrent.ExecutionException;

import kotlinx.coroutines.*;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.*;
import org.robolectric.shadows.util.DataSource;

/** The first commit's library pieces that no screen calls, each driven through its own code. */
@RunWith(RobolectricTestRunner.class)
public class LibraryPiecesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Runs every main-looper task due within the window and advances the clock. Taps, animations
     * and media callbacks only take effect after this.
     */
    private static void idle(long ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    @Test // fields by id, a missing id absent, a child parcel reads its own block
    public void versionedParcelReadsFieldsBackByIdAndChildBlocks() {
        Parcel parcel = Parcel.obtain();
        VersionedParcelParcel w = new VersionedParcelParcel(parcel);
        // Field 5 is opened with no value of its own: the sub-parcel created next writes its block
        // into it. The child is closed before the parent, so each block ends where its own fields
        // end.
        w.setOutputField(1); w.writeInt(42); w.setOutputField(3); w.writeString("hi"); w.setOutputField(5);
        VersionedParcel child = w.createSubParcel();
        child.setOutputField(1); child.writeInt(7); child.closeField();
        w.closeField();
        // Rewinding the same parcel lets a second reader see exactly what the writer put in.
        // Fields are read back in ascending id order, and id 2, never written, reports absent.
        parcel.setDataPosition(0);
        VersionedParcelParcel r = new VersionedParcelParcel(parcel);
        assertTrue(r.readField(1) && r.readInt() == 42 && !r.readField(2) && r.readField(3) && "hi".equals(r.readString()) && r.readField(5));
        // The child reader sees only its own block, so only its field 1 is present.
        VersionedParcel rc = r.createSubParcel();
        assertTrue(rc.readField(1) && rc.readInt() == 7 && !rc.readField(2));
    }

    @Test
    public void pagerKeepsSmallestInsetsOfItsChildren() {
        ViewPager pager = new ViewPager(app);
        for (int[] in : new int[][]{{5, 20}, {10, 8}}) {
            View child = new View(app);
            // Each child replaces the system insets. The first child gives left 5 and top 20, the
            // second left 10 and top 8; both keep right 30 and bottom 40.
            child.setOnApplyWindowInsetsListener((v, i) -> i.replaceSystemWindowInsets(in[0], in[1], 30, 40));
            pager.addView(child);
        }
        WindowInsets in = new WindowInsets.Builder().setSystemWindowInsets(Insets.of(10, 20, 30, 40)).build();
        WindowInsetsCompat out = new ViewPagerInsetsListener(pager).onApplyWindowInsets(pager, new WindowInsetsCompat(in));
        // The pager keeps the smallest value per side over its children: left min(5,10)=5, top
        // min(20,8)=8, right 30, bottom 40. Insets that are already consumed come back consumed.
        assertArrayEquals(new int[]{5, 8, 30, 40}, new int[]{out.getSystemWindowInsetLeft(), out.getSystemWindowInsetTop(), out.getSystemWindowInsetRight(), out.getSystemWindowInsetBottom()});
        assertTrue(new ViewPagerInsetsListener(pager)
                .onApplyWindowInsets(pager, new WindowInsetsCompat(WindowInsets.CONSUMED)).isConsumed());
    }

    /**
     * The verifier's inPool flag is what the pool is expected to set on release and clear on
     * acquire.
     */
    static class Thing implements FactoryPools.Poolable {
        final StateVerifier.DefaultVerifier v = new StateVerifier.DefaultVerifier();
        public StateVerifier getVerifier() { return v; }
    }

    @Test
    public void poolCreatesWhenEmptyAndReusesReleased() {
        // The pool holds up to 2 items. An acquire on an empty pool calls the factory, and a
        // release returns the same instance to the next acquire. The third acquire finds the pool
        // empty again and builds a new item.
        Pools.Pool<Thing> pool = FactoryPools.create(2, Thing::new);
        Thing t = pool.acquire();
        assertTrue(pool.release(t) && t.v.inPool);
        assertSame(t, pool.acquire());
        assertFalse(t.v.inPool);
        assertNotSame(t, pool.acquire());
    }

    /**
     * A parser reads bytes even when it doesn't know the format. It then returns UNKNOWN or -1, so
     * each later parser must be given the stream's first bytes again.
     */
    static ImageHeaderParser parser(boolean knows) {
        return new ImageHeaderParser() {
            public ImageType getType(InputStream is) throws IOException {
                return is.read() == 0xFF && is.read() == 0xD8 && knows ? ImageType.JPEG : ImageType.UNKNOWN;
            }
            public int getOrientation(InputStream is, ArrayPool p) throws IOException {
                return is.read() == 0xFF && knows ? 6 : -1;
            }
        };
    }

    @Test
    public void imageTypeAndOrientationComeFromFirstParserThatKnows() throws IOException {
        List<ImageHeaderParser> parsers = Arrays.asList(parser(false), parser(true));
        // This stream refuses mark. The JPEG result is still expected from the second parser,
        // which must read 0xFF and 0xD8 after the first parser has consumed them.
        InputStream noMark = new FilterInputStream(new ByteArrayInputStream(new byte[]{(byte) 0xFF, (byte) 0xD8})) {
            public boolean markSupported() { return false; }
        };
        assertEquals(ImageType.JPEG, AppUtils.readImageType(parsers, noMark, null));
        assertEquals(6, AppUtils.readOrientation(parsers, new ByteArrayInputStream(new byte[]{(byte) 0xFF}), null));
    }

    /** Calls redirect until `redirects` calls were made; returns the number of calls. */
    static int follow(int max, int redirects) throws IOException {
        // The fake transport counts its calls and answers with a redirect to /1, /2 and so on
        // until `redirects` calls are made, then with no redirect. Every call must carry the same
        // API key.
        int[] calls = {0};
        HttpResponse last = AppUtils.executeWithRedirects(max, new HttpRequest(new URL("https://example.com/"), "body", "key"),
                (Function<HttpRequest, HttpResponse, IOException>) req -> {
                    assertEquals("key", req.apiKey);
                    // each call goes where the response before it pointed
                    assertEquals("https://example.com/" + (calls[0] == 0 ? "" : calls[0]), req.url.toString());
                    return new HttpResponse(200, ++calls[0] <= redirects ? new URL("https://example.com/" + calls[0]) : null);
                }, null);
        // A redirect is still pending exactly when the cap, not the server, stopped the loop.
        assertEquals(calls[0] <= redirects, last.redirect != null);
        return calls[0];
    }

    @Test
    public void redirectsAreFollowedAtMostNTimes() throws IOException {
        // follow(5,2) calls /, then /1, then /2. The third response has no redirect, so there are
        // 3 calls. With a cap of 2 the loop stops after 2 calls, and with a cap of 0 after the
        // single first call.
        assertEquals(3, follow(5, 2));
        assertEquals(2, follow(2, 9));
        assertEquals(1, follow(0, 9));
    }

    @Test
    public void appUtilsRules() {
        try { AppUtils.checkArgument(false, "bad"); fail(); } catch (IllegalArgumentException e) { assertEquals("bad", e.getMessage()); }
        // The wrapper reports the package name android. With it, looking up colorAccent by name is
        // expected to give the same colour as the theme's own attribute.
        ContextThemeWrapper framework = new ContextThemeWrapper(app, android.R.style.Theme_Material_Light) {
            public String getPackageName() { return "android"; }
        };
        int accent = framework.obtainStyledAttributes(new int[]{android.R.attr.colorAccent}).getColor(0, 0);
        assertEquals(accent, AppUtils.resolveThemeAttr(framework, "colorAccent"));
        assertEquals(-1, AppUtils.resolveThemeAttr(app, "noSuchAttr"));
        // The result is 16 times the screen density, truncated to an int.
        assertEquals((int) (16 * app.getResources().getDisplayMetrics().density), AppUtils.dpToPx(app, 16));
        assertTrue(AppUtils.isValidDimensions(512, 384));
        // 512×384 passes, but one pixel wider fails, and so does Integer.MIN_VALUE.
        assertFalse(AppUtils.isValidDimensions(513, 384) || AppUtils.isValidDimensions(Integer.MIN_VALUE, 1));
        // Characters alternate, starting with the first string: a,b,c,d,e. A second string longer
        // than the first is rejected.
        assertEquals("abcde", AppUtils.interleave("ace", "bd"));
        try { AppUtils.interleave("a", "bcd"); fail(); } catch (IllegalArgumentException expected) { }
        assertTrue(AppUtils.isMediaStoreUri(Uri.parse("content://media/external/images/1")));
        assertFalse(AppUtils.isMediaStoreUri(Uri.parse("file://media/x")) || AppUtils.isMediaStoreUri(null));
    }

    @Test
    public void utilsHelpers() {
        // The declared count 2 matches the list's size, so index 1 gives "b"; a declared count of
        // 3 against two items throws.
        assertEquals("b", Utils.checkArgsAndGet(zzbl.ADD, 2, Arrays.asList("a", "b"), 1));
        try { Utils.checkArgsAndGet(zzbl.ADD, 3, Arrays.asList("a", "b"), 1); fail(); } catch (IllegalArgumentException expected) { }
        IObjectWrapper.Stub stub = new IObjectWrapper.Stub() {};
        // Within one process the binder reads back as the local stub, so readObjectWrapper returns
        // that same object.
        Parcel p = Parcel.obtain(); p.writeStrongBinder(stub); p.setDataPosition(0);
        assertSame(stub, Utils.readObjectWrapper(p));
        Button b = new Button(app);
        Utils.setButtonTextColor(Robolectric.buildActivity(PreviewActivity.class).get(), R.color.color_scroll_thumb_recycler_view, b);
        assertEquals(0xFFC2185B, b.getCurrentTextColor());
        assertEquals(5, Utils.lengthPlus(null, 1));
        assertEquals("x  ", Utils.appendTwoToBuilder(new StringBuilder(), "x", "  "));
        // Each string is followed by its int: "a"+1, then "b"+2.
        assertEquals("a1b2", Utils.concatSizedIntPair(2, "a", 1, "b", 2));
    }

    /**
     * Only overlays attached directly to the decor view count, so a dismissed target disappears
     * from this list.
     */
    private static List<View> overlays(Activity a) {
        ViewGroup decor = (ViewGroup) a.getWindow().getDecorView();
        List<View> out = new ArrayList<>();
        for (int i = 0; i < decor.getChildCount(); i++) if (decor.getChildAt(i) instanceof TapTargetView) out.add(decor.getChildAt(i));
        return out;
    }

    /**
     * A down and an up at one point, 10 ms apart, make a click. The idle then lets the overlay's
     * animations end.
     */
    private static void tap(View v, float x, float y) {
        long t = SystemClock.uptimeMillis();
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        v.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_UP, x, y, 0));
        idle(500);
    }

    @Test
    public void tapTargetSequenceMovesOnByClickAndEndsByDismissal() {
        Activity a = Robolectric.buildActivity(Activity.class).setup().visible().get();
        FrameLayout root = new FrameLayout(a);
        Button b1 = new Button(a), b2 = new Button(a);
        root.addView(b1, new FrameLayout.LayoutParams(100, 60));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(100, 60);
        lp.topMargin = 300;
        root.addView(b2, lp);
        a.setContentView(root);
        TargetQueue q = new TargetQueue(a);
        q.targets.addAll(Arrays.asList(new ViewTarget(b1, "One", "first"), new ViewTarget(b2, "Two", null),
                new ViewTarget(b1, "Three", null)));
        q.showNext();
        idle(500);
        TapTargetView first = (TapTargetView) overlays(a).get(0);
        assertNotNull(first.target.snapshot);
        // The bottom-right corner lies outside the target's bounds, so the tap cancels rather than
        // clicks, and the first overlay stays.
        tap(first, first.getWidth() - 5, first.getHeight() - 5);
        assertEquals(Collections.singletonList(first), overlays(a)); // a tap outside cancels: stays
        int[] at = new int[2];
        first.getLocationOnScreen(at);
        // Target bounds are in screen coordinates. Subtracting the overlay's screen position turns
        // them into the overlay's own coordinates for the event.
        tap(first, first.target.bounds.exactCenterX() - at[0], first.target.bounds.exactCenterY() - at[1]);
        TapTargetView second = (TapTargetView) overlays(a).get(0);
        assertEquals(Collections.singletonList(second), overlays(a));
        assertEquals("Two", second.target.title);
        // A full back key press dismisses the overlay and ends the sequence without showing
        // "Three", which stays queued.
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        second.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        idle(500);
        assertTrue(overlays(a).isEmpty());
        assertEquals(1, q.targets.size());

        RevealAnimator reveal = new RevealAnimator(true);
        float[] last = {-1, 0};
        reveal.endListener = () -> last[1] = 1;
        // Each animated value is passed to the lambda, so last[0] ends with the final value. The
        // end listener marks last[1].
        reveal.buildAnimator().addUpdateListener(new ValueUpdateListener(reveal, v -> last[0] = v));
        reveal.animator.start();
        idle(500);
        assertArrayEquals(new float[]{0, 1}, last, 0f); // revealing runs down to 0, then ends
    }

    @Test
    public void videoPlayerEventsReachTheirHandlersWithThePlayer() {
        Uri uri = Uri.parse("file:///sdcard/clip.mp4");
        // The registered clip lasts 1000 ms and prepares with no delay, so the shadow player is
        // ready within the first idle.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, uri), new ShadowMediaPlayer.MediaInfo(1000, 0));
        VideoInput input = new VideoInput(app, uri, true);
        input.startWhenPrepared = true;
        idle(10);
        ShadowMediaPlayer player = shadowOf((MediaPlayer) input.player);
        assertTrue(input.prepared && player.getState() == ShadowMediaPlayer.State.STARTED);
        // After 1500 ms the 1000 ms clip has ended. Because the input was built to loop, the
        // player is still started.
        idle(1500); // played to its end: the looping input starts again
        assertEquals(ShadowMediaPlayer.State.STARTED, player.getState());
        player.invokeErrorListener(MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        // An error marks the input unprepared.
        assertFalse(input.prepared);
    }

    static JobFuture<String> future(Job job) {
        // The future pairs a job with a settable delegate that holds the value.
        return new JobFuture<>(job, SettableFuture.create());
    }

    @Test
    public void jobFutureFollowsItsJob() throws Exception {
        CompletableJob done = JobKt.Job(null), cancelled = JobKt.Job(null), failed = JobKt.Job(null);
        JobFuture<String> f = future(done), f2 = future(cancelled), f3 = future(failed);
        f.getDelegate().set("done");
        done.complete();
        // The value is set before the job completes, so get returns it.
        assertEquals("done", f.get());
        cancelled.cancel(null);
        assertTrue(f2.isCancelled());
        IOException boom = new IOException("boom");
        failed.completeExceptionally(boom);
        // A job that fails with an exception makes get throw ExecutionException, with the job's
        // own exception as its cause.
        try { f3.get(); fail(); } catch (Exception e) { assertTrue(e instanceof ExecutionException); assertSame(boom, e.getCause()); }
    }

    static class CountingManager extends AppOpenManager {
        int starts;
        /**
         * onStart is overridden to count calls, which replaces the manager's own start handling.
         */
        CountingManager() { super(RuntimeEnvironment.getApplication()); }
        @Override public void onStart() { starts++; }
    }

    @Test
    public void appOpenManagerHearsProcessStartThroughAdapter() {
        CountingManager m = new CountingManager();
        ActivityController<Activity> c1 = Robolectric.buildActivity(Activity.class).setup();
        // The first activity start counts as the process start. A second activity starting while
        // one is already running does not count again.
        assertEquals(1, m.starts);
        ActivityController<Activity> c2 = Robolectric.buildActivity(Activity.class).setup();
        assertEquals(1, m.starts);
        c1.pause().stop();
        c2.pause().stop();
        c2.start();
        // After both activities stop, starting one again counts as a new process start.
        assertEquals(2, m.starts);
        AppOpenManager_LifecycleAdapter adapter = new AppOpenManager_LifecycleAdapter(m);
        MethodCallsLogger logger = new MethodCallsLogger();
        // The adapter forwards ON_START once per distinct logger, because a repeated logger
        // refuses the same method. With a null logger it forwards every time. 2 + 1 + 2 = 5.
        for (MethodCallsLogger l : new MethodCallsLogger[]{logger, logger, null, null}) adapter.callMethods(ProcessLifecycleOwner.get(), Lifecycle.Event.ON_START, false, l);
        assertEquals(5, m.starts);
    }
}

/*
 * Drives the app's ad gates through real screens under Robolectric: the interstitial shown on
 * leaving a screen, the banner on the creation screen and the native slot on Home. Each
 * interstitial test first builds the splash screen, which creates the InterstitialAdManager
 * singleton and asks for the first ad, then opens a screen, presses back and advances the paused
 * main looper's clock to see when the loading dialog, the ad and the start of Home happen.
 * MobileAds.setTestFill decides beforehand whether ad requests fill. The static singletons and
 * flags reset after each test would otherwise carry one test's ads and fill into the next.
 */
package app.ads;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavoro.videoeditor.activity.HomeScreenActivity;
import com.quavoro.videoeditor.activity.MyCreationActivity;
import com.quavoro.videoeditor.activity.SplashScreenActivity;
import com.zenlavo.ads.AppOpenManager;
import com.zenlavo.quavoro.photoglitch.R;
import io.reactivex.rxjava3.plugins.RxJavaPlugins;
import io.reactivex.rxjava3.schedulers.Schedulers;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class AdGateTest {

    @Before
    public void scansRunInline() {
        // Work scheduled on RxJava's io scheduler runs at once on the calling thread, so anything
        // a screen starts there during setup has finished when setup returns.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
    }

    @After
    public void reset() {
        // Every static cleared here is set or read by the code under test, so nulling the
        // singletons makes the next getInstance build a fresh manager, and the fill goes back to
        // off.
        RxJavaPlugins.reset();
        MobileAds.setTestFill(false);
        MobileAds.showing(null);
        InterstitialAdManager.instance = null;
        BannerAdManager.instance = null;
        AppOpenManager.isShowingAd = false;
        AdHolder.instance = null;
    }

    private static void idle(long ms) {
        // Moves the main looper's clock forward by ms and runs every task due by then; with 0 it
        // runs only tasks already due, such as callbacks posted during setup.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    /** The splash sets up the interstitial and asks for the first ad, as at app start. */
    private InterstitialAdManager started(boolean fill) {
        // Set before the splash is built, because the splash asks for its first ad during setup
        // and that request takes the fill in force at that moment.
        MobileAds.setTestFill(fill);
        Robolectric.buildActivity(SplashScreenActivity.class).setup();
        // Delivers the first ad's load result, so on return the interstitial is already loaded
        // (fill) or idle (no fill).
        idle(0);
        return InterstitialAdManager.getInstance();
    }

    private <T extends Activity> T open(Class<T> screen) {
        T a = Robolectric.buildActivity(screen).setup().get();
        idle(0);
        return a;
    }

    private static void assertHomeStarted(Activity from) {
        // Pops the oldest intent the activity started; Home must be that intent, and the screen
        // must also be finishing.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(from.isFinishing());
    }

    @Test
    public void loadedInterstitialShowsAfterLoadingDialogThenCallbackAndPreload() {
        InterstitialAdManager ads = started(true);
        assertTrue(ads.interstitialAd.isLoaded());
        MyCreationActivity screen = open(MyCreationActivity.class);

        // With a loaded ad, back does not leave at once: the manager's loading dialog is the
        // newest dialog and is showing, and no activity has been started yet.
        screen.onBackPressed();
        assertTrue(ShadowDialog.getLatestDialog() == ads.loadingDialog && ads.loadingDialog.isShowing());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // One second of clock lets the dialog's delay run out: the dialog closes and the ad is
        // shown, which uses up the loaded ad.
        idle(1000);
        assertFalse(ads.loadingDialog.isShowing());
        assertFalse("the ad is shown and used up", ads.interstitialAd.isLoaded());
        assertNull(shadowOf(screen).getNextStartedActivity());

        // closeShownAd is true only when an ad was on screen; closing it is what runs the held
        // callback, so Home starts and a new ad is loaded only after this close.
        assertTrue(MobileAds.closeShownAd());
        idle(0);
        assertHomeStarted(screen);
        assertTrue("the next ad is preloaded", ads.interstitialAd.isLoaded());
    }

    @Test
    public void interstitialGateLetsThroughAtOnceWithoutAdOrWithinTheGap() {
        // no loaded ad: callback at once, a load asked for
        InterstitialAdManager ads = started(false);
        // Without fill the splash's request has failed, leaving the ad neither loaded nor loading.
        assertFalse(ads.interstitialAd.isLoaded() || ads.interstitialAd.isLoading());
        MyCreationActivity screen = open(MyCreationActivity.class);
        screen.onBackPressed();
        assertHomeStarted(screen);
        // The gate lets the back press through at once and asks for a new ad; no dialog was ever
        // made, so loadingDialog stays null.
        assertTrue(ads.interstitialAd.isLoading());
        assertNull(ads.loadingDialog);

        // loaded, but the last ad was 40 s ago: callback at once, the ad kept
        idle(0);
        MobileAds.setTestFill(true);
        ads.preloadAd();
        idle(0);
        screen = open(MyCreationActivity.class);
        // Puts the last ad 40000 ms before now, inside the gap between ads, so the gate passes the
        // back press at once and keeps the loaded ad for later.
        ads.lastShownTime = System.currentTimeMillis() - 40000;
        screen.onBackPressed();
        assertHomeStarted(screen);
        assertTrue(ads.interstitialAd.isLoaded());
        assertNull(ads.loadingDialog);
    }

    @Test
    public void bannerIsAddedShimmerHidesAndNoFillHidesTheContainer() {
        MobileAds.setTestFill(true);
        MyCreationActivity screen = open(MyCreationActivity.class);
        LinearLayout banner = screen.findViewById(R.id.banner_container);
        View shimmer = screen.findViewById(R.id.shimmer_container);
        // With fill, the banner has loaded during setup: the shimmer is gone and the container
        // shows the AdView, whose one child is the ad.
        assertEquals(View.GONE, shimmer.getVisibility());
        assertEquals(View.VISIBLE, banner.getVisibility());
        assertEquals("the ad shows in the banner", 1, ((AdView) banner.getChildAt(0)).getChildCount());

        // no fill: the shimmer shows while loading, then it and the container hide
        MobileAds.setTestFill(false);
        // A second load on the same singleton: the shimmer shows while the request is pending, and
        // idle(0) delivers the no-fill result that hides both views.
        BannerAdManager.getInstance().loadBanner(screen, null);
        assertEquals(View.VISIBLE, shimmer.getVisibility());
        idle(0);
        assertEquals(View.GONE, shimmer.getVisibility());
        assertEquals(View.GONE, banner.getVisibility());
    }

    @Test
    public void homeNativeSlotShowsALoadedAdOrHidesTheShimmer() {
        HomeScreenActivity home = open(HomeScreenActivity.class);
        // Built without fill first (the teardown leaves it off): the shimmer is hidden and the
        // slot holds no ad view.
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_container).getVisibility());
        assertEquals(0, ((FrameLayout) home.findViewById(R.id.native_ad_container)).getChildCount());

        MobileAds.setTestFill(true);
        home = open(HomeScreenActivity.class);
        FrameLayout slot = home.findViewById(R.id.native_ad_container);
        assertEquals(1, slot.getChildCount());
        // The loaded native ad fills the slot with one UnifiedNativeAdView whose first child is
        // the headline text "Test Ad".
        assertEquals("Test Ad", ((TextView) ((UnifiedNativeAdView) slot.getChildAt(0)).getChildAt(0)).getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.shimmer_container).getVisibility());
    }
}

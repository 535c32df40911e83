/*
 * Covers the splash screen's hand-over to Home, the app-open ad gate that can come in between, and
 * Home's options menu and exit dialog. Ad state is kept in statics (MobileAds fill and shown ad,
 * InterstitialAdManager.instance, AppOpenManager.isShowingAd, AdHolder.instance) and in the
 * "Ads_Open" preference is_show_openads. @After clears those statics so each test starts with no
 * ad loaded or showing. Timing is driven by idling the main looper by exact milliseconds.
 */
package com.quavoro.videoeditor.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;
import android.view.View;

import app.ads.AdHolder;
import app.ads.AppOpenAdCallback;
import app.ads.InterstitialAdManager;
import app.listeners.ExitClickListener;
import app.listeners.SplashAdNavigator;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.MobileAds;
import com.zenlavo.ads.AppOpenManager;
import com.zenlavo.quavoro.photoglitch.R;

import java.time.Duration;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void resetAds() {
        MobileAds.setTestFill(false);
        MobileAds.showing(null);
        InterstitialAdManager.instance = null;
        AppOpenManager.isShowingAd = false;
        AdHolder.instance = null;
    }

    private static void idle(long ms) {
        // idleFor moves the looper clock forward and runs every task due up to that time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    private static void assertHomeStarted(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        // When nothing was started, null goes into the comparison, so the failure shows null
        // instead of throwing NullPointerException.
        assertEquals(HomeScreenActivity.class.getName(), next == null ? null : next.getComponent().getClassName());
    }

    private HomeScreenActivity home() {
        return Robolectric.buildActivity(HomeScreenActivity.class).setup().get();
    }

    private SplashScreenActivity splash() {
        SplashScreenActivity s = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs tasks posted during setup without moving the clock.
        idle(0);
        return s;
    }

    @Test
    public void firstStartGoesHomeAfterThreeSeconds() {
        SplashScreenActivity s = splash();
        idle(2900);
        // At 2900 ms nothing has started; the extra 100 ms that follows reaches 3000 ms, when Home
        // starts.
        assertNull(shadowOf(s).getNextStartedActivity());
        idle(100);
        assertHomeStarted(s);
        assertTrue(s.isFinishing());
        // No ad is involved, so no dialog was ever shown.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void onceHomeSetTheFlagALoadedAppOpenAdShowsBeforeHome() {
        home(); // sets "is_show_openads"
        // Building Home stores is_show_openads = true, which turns on the ad gate for the next
        // splash.
        assertTrue(app.getSharedPreferences("Ads_Open", 0).getBoolean("is_show_openads", false));
        // Test fill makes ad loads succeed, so the splash has an ad ready.
        MobileAds.setTestFill(true);
        SplashScreenActivity s = splash();
        AppOpenManager manager = InterstitialAdManager.getInstance().appOpenManager;
        assertTrue(manager.isAdAvailable());

        idle(3000);
        // At 3000 ms a loading dialog shows instead of Home, and lastShownTime is set.
        assertTrue(manager.loadingDialog.isShowing());
        assertNull(shadowOf(s).getNextStartedActivity());
        assertTrue(InterstitialAdManager.getInstance().lastShownTime > 0);

        idle(1000);
        // One second later the dialog is gone and the ad is showing.
        assertFalse(manager.loadingDialog.isShowing());
        assertTrue(AppOpenManager.isShowingAd);
        assertNull(shadowOf(s).getNextStartedActivity());

        // Closing the ad leads Home, clears the showing flag and loads the next ad.
        assertTrue(MobileAds.closeShownAd());
        idle(0);
        assertHomeStarted(s);
        assertFalse(AppOpenManager.isShowingAd);
        assertTrue("the next app-open ad is loaded", manager.isAdAvailable());
    }

    @Test
    public void appOpenGateLetsThroughAtOnceWithoutAdOrWithinTheGap() {
        app.getSharedPreferences("Ads_Open", 0).edit().putBoolean("is_show_openads", true).commit();
        // no ad loaded: Home at once, a new load asked for
        SplashScreenActivity s = splash();
        AppOpenManager manager = InterstitialAdManager.getInstance().appOpenManager;
        Object firstLoad = manager.loadCallback;
        idle(3000);
        assertHomeStarted(s);
        // A new loadCallback object shows that a fresh load was requested when no ad was
        // available.
        assertNotSame(firstLoad, manager.loadCallback);

        // a loaded ad, but an ad was shown 10 s ago: Home at once, no dialog
        MobileAds.setTestFill(true);
        s = splash();
        manager = InterstitialAdManager.getInstance().appOpenManager;
        assertTrue(manager.isAdAvailable());
        // A show time 10 s ago falls inside the gap, so the ad is skipped and loadingDialog is
        // never created.
        InterstitialAdManager.getInstance().lastShownTime = System.currentTimeMillis() - 10000;
        idle(3000);
        assertHomeStarted(s);
        assertNull(manager.loadingDialog);

        // an ad that fails to show still leads Home
        s = splash();
        // Drives the callback directly with a show failure, and the navigator still sends the user
        // Home.
        new AppOpenAdCallback(manager, new SplashAdNavigator(s))
                .onAdFailedToShowFullScreenContent(new AdError(0, "internal", "test"));
        assertHomeStarted(s);
    }

    /** Picks an item of Home's options menu; the intent it started. */
    private static Intent pick(HomeScreenActivity h, int item) {
        // performIdentifierAction returns true only when the menu handled the item.
        assertTrue(h.toolbar.getMenu().performIdentifierAction(item, 0));
        return shadowOf(h).getNextStartedActivity();
    }

    private void answeredBy(String uri) {
        ResolveInfo viewer = new ResolveInfo();
        viewer.activityInfo = new ActivityInfo();
        viewer.activityInfo.packageName = viewer.activityInfo.name = "viewer";
        // Only this exact VIEW intent resolves to the viewer, so other URIs stay unanswered.
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), viewer);
    }

    @Test
    public void optionsMenuSharesMoreAppsPrivacyAndRate() {
        HomeScreenActivity h = home();
        String details = "details?id=" + app.getPackageName();
        // Runs the work posted during setup before the menu items are counted.
        idle(100);
        assertEquals(4, h.toolbar.getMenu().size());

        Intent chooser = pick(h, R.id.home);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND + " text/plain", share.getAction() + " " + share.getType());
        assertEquals("Photo Glitch", share.getStringExtra(Intent.EXTRA_SUBJECT));
        String text = share.getStringExtra(Intent.EXTRA_TEXT);
        // The shared text names the app and ends with details?id=<package>.
        assertTrue(text, text.contains("Photo Glitch") && text.endsWith(details));

        assertEquals("https://play.google.com/store/apps/developer?id=PhotoGlitch", pick(h, R.id.more).getDataString());
        Intent privacy = pick(h, R.id.privacy);
        assertEquals(Intent.ACTION_VIEW + " https://www.google.com/", privacy.getAction() + " " + privacy.getDataString());

        // rate: the web page while no store app answers market:, then the store
        shadowOf(app).checkActivities(true);
        answeredBy("http://play.google.com/store/apps/" + details);
        assertEquals("http://play.google.com/store/apps/" + details, pick(h, R.id.rate).getDataString());
        answeredBy("market://" + details);
        assertEquals("market://" + details, pick(h, R.id.rate).getDataString());
    }

    @Test
    public void backShowsTheExitDialogWithRateCancelAndExit() {
        HomeScreenActivity h = home();
        h.onBackPressed();
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d.isShowing());

        d.findViewById(R.id.rate_btn).performClick();
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(h).getNextStartedActivity().getDataString());
        d.findViewById(R.id.cancel_btn).performClick();
        assertFalse(d.isShowing());
        // Cancel closes the dialog and leaves Home running.
        assertFalse(h.isFinishing());

        // exit calls System.exit(0): only its wiring is checked
        View.OnClickListener exit = shadowOf((View) d.findViewById(R.id.ok_btn)).getOnClickListener();
        assertTrue(exit instanceof ExitClickListener);
        // The exit listener keeps a reference to this same dialog.
        assertSame(d, ((ExitClickListener) exit).dialog);
    }
}

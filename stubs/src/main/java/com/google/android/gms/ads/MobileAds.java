// Stand-in for the Google Mobile Ads SDK entry (com.google.android.gms.ads.MobileAds): plain stand-in, not an ad
// service. Ads answer "no fill", told on the main Looper as the SDK does, unless a test's own call to setTestFill
// makes them load. A shown full-screen ad stays shown until closeShownAd(), the user's close.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class MobileAds {

    /**
     * The SDK's error code for a request that got no ad.
     */
    public static final int ERROR_CODE_NO_FILL = 3;

    private static boolean testFill;
    private static Runnable shownAdClose;

    private MobileAds() {
    }

    public static void initialize(Context context, final OnInitializationCompleteListener listener) {
        post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationComplete(new InitializationStatus() {
                });
            }
        });
    }

    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }

    /**
     * Test hook, called by tests only: true makes later ad requests load an ad, false (the default) answers no
     * fill.
     */
    public static synchronized void setTestFill(boolean fill) {
        testFill = fill;
    }

    /**
     * Test hook, called by tests only: closes the full-screen ad now shown, as the user would; its listener is
     * told on the main Looper. Returns false when no ad is shown.
     */
    public static synchronized boolean closeShownAd() {
        Runnable close = shownAdClose;
        shownAdClose = null;
        if (close == null) {
            return false;
        }
        post(close);
        return true;
    }

    /**
     * Whether an ad request now gets an ad (the stand-in's ad classes ask this).
     */
    public static synchronized boolean fills() {
        return testFill;
    }

    /**
     * Records the full-screen ad now shown, by the way it closes.
     */
    public static synchronized void showing(Runnable close) {
        shownAdClose = close;
    }

    /**
     * Runs r on the main Looper.
     */
    public static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}

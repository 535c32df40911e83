/*
 * Splash screen that hides title and system UI chrome, then initializes the mobile ads SDK. It
 * sets up the shared InterstitialAdManager singleton with an app-open manager and an interstitial
 * and starts both loading. It then reads a stored flag and, after 3000 ms, runs AdThenHomeRunnable
 * with it.
 */
package com.quavoro.videoeditor.activity;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.zenlavo.ads.AppOpenManager;
import com.zenlavo.quavoro.photoglitch.R;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import app.ads.AdInitListener;
import app.ads.InterstitialAdListener;
import app.ads.InterstitialAdManager;
import app.listeners.AdThenHomeRunnable;

import java.util.Collections;

public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(1);
        getWindow().getDecorView().setSystemUiVisibility(6);
        setContentView(R.layout.activity_splash_screen);

        InterstitialAdManager adManager = InterstitialAdManager.getInstance();
        Context context = getApplicationContext();
        MobileAds.initialize(context, new AdInitListener(adManager));
        MobileAds.setRequestConfiguration(new RequestConfiguration.Builder()
                .setTestDeviceIds(Collections.singletonList("YOUR_TEST_DEVICE_ID")).build());
        // AppOpenManager takes an Application, which the application context is here.
        adManager.appOpenManager = new AppOpenManager((Application) context);
        adManager.interstitialAd = new InterstitialAd(context);
        adManager.interstitialAd.setAdUnitId(context.getString(R.string.id_admob_full));
        // The listener is attached before preloadAd, so load events from the first request reach
        // adManager.
        adManager.interstitialAd.setAdListener(new InterstitialAdListener(adManager));
        adManager.preloadAd();
        adManager.appOpenManager.loadAd();

        SharedPreferences preferences = getSharedPreferences("Ads_Open", 0);
        // Reads false when the preference has never been written.
        boolean isAdsOpen = preferences.getBoolean("is_show_openads", false);

        // Posted on this main-thread Handler, so the runnable fires after the delay even if no ad
        // has finished loading.
        new Handler().postDelayed(new AdThenHomeRunnable(this, isAdsOpen), 3000);
    }
}

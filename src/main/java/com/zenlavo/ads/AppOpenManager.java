package com.zenlavo.ads;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import androidx.appcompat.app.AlertDialog;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ProcessLifecycleOwner;

import com.zenlavo.quavoro.photoglitch.R;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import java.util.Date;

/** Loads app open ads and tracks the activity in the foreground. */
public class AppOpenManager implements LifecycleObserver, Application.ActivityLifecycleCallbacks {

    /**
     * Keeps track of the last unused ad that's been loaded.
     */
    public AppOpenAd appOpenAd = null;
    /**
     * Replaced with a new callback on every load request.
     */
    public AppOpenAd.AppOpenAdLoadCallback loadCallback;
    /**
     * Keep track of the time an app open ad is loaded so that it can expire.
     */
    public long loadTime = 0;
    /**
     * Maintains a reference to the application, so we can access its Context
     * and lifecycle, and register activity callbacks.
     */
    public final Application application;
    /**
     * Static, so it is shared by all instances.
     */
    public static boolean isShowingAd = false;
    /**
     * Tracks the activity that is currently in the foreground.
     */
    public Activity currentActivity;
    public AlertDialog loadingDialog;

    /**
     * Constructor that also registers the Application.ActivityLifecycleCallbacks.
     */
    public AppOpenManager(Application application) {
        // The application is kept, so this manager can outlive any single activity.
        this.application = application;
        this.application.registerActivityLifecycleCallbacks(this);
        ProcessLifecycleOwner.get().getLifecycle().addObserver(this);
    }


    /**
     * Load an ad if one isn't already available.
     */
    public void loadAd() {
        // An unexpired ad suppresses a new request; an expired one is reloaded.
        if (isAdAvailable()) {
            return;
        }

        loadCallback =
                new AppOpenAd.AppOpenAdLoadCallback() {
                    @Override
                    public void onAdLoaded(AppOpenAd ad) {
                        appOpenAd = ad;
                        // Expiry is measured from this moment, in epoch milliseconds.
                        loadTime = (new Date()).getTime();
                    }

                    // On failure appOpenAd keeps its previous value, so isAdAvailable stays false
                    // until a later load succeeds.
                    @Override
                    public void onAdFailedToLoad(LoadAdError loadAdError) {
                    }
                };
        AdRequest request = new AdRequest.Builder().build();
        String appOpenAdId = application.getString(R.string.id_admob_open_ads);
        AppOpenAd.load(
                application, appOpenAdId, request,
                AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT, loadCallback);
    }



    /**
     * 4 h × 60 × 60 × 1000 = 14,400,000 ms.
     */
    public boolean isAdAvailable() {
        // a loaded ad expires after four hours
        return appOpenAd != null && (new Date()).getTime() - loadTime < 14400000L;
    }

    /**
     * LifecycleObserver method called when the app moves to foreground.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {

    }

    @Override
    public void onActivityCreated(Activity activity,
                                  Bundle savedInstanceState) {
    }


    @Override
    public void onActivityDestroyed(Activity activity) {
        // Cleared when any activity is destroyed, and set again only when the next activity starts
        // or resumes.
        currentActivity = null;
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Set on both start and resume, so the last activity to reach either state is kept.
        currentActivity = activity;
    }

    @Override
    public void onActivitySaveInstanceState(
            Activity activity, Bundle bundle) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
        currentActivity = activity;
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    public interface AdShowCallback {
        void onAdComplete();
    }

}

package app.ads;

import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.quavoro.videoeditor.activity.HomeScreenActivity;

/**
 * Shows a loaded native ad, with its headline, in the home screen's native ad container in place of
 * what it held. The adHolder argument is not kept.
 */
public class NativeAdLoaderCallback implements UnifiedNativeAd.OnUnifiedNativeAdLoadedListener {
    public final HomeScreenActivity activity;
    public final FrameLayout container;

    public NativeAdLoaderCallback(AdHolder adHolder, HomeScreenActivity activity, FrameLayout container) {
        this.activity = activity;
        this.container = container;
    }

    @Override
    public void onUnifiedNativeAdLoaded(UnifiedNativeAd ad) {
        UnifiedNativeAdView adView = new UnifiedNativeAdView(activity);
        TextView headline = new TextView(activity);
        headline.setText(ad.getHeadline());
        adView.addView(headline);
        adView.setHeadlineView(headline);
        adView.setNativeAd(ad);
        container.removeAllViews();
        container.addView(adView);
    }
}

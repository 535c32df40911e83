// Stand-in for com.google.android.gms.ads.formats.UnifiedNativeAdView: plain stand-in; the view a native ad is shown
// in. It takes the ad and its headline view and does nothing with them.
package com.google.android.gms.ads.formats;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

public class UnifiedNativeAdView extends FrameLayout {

    public UnifiedNativeAdView(Context context) {
        super(context);
    }

    public void setHeadlineView(View view) {
    }

    public void setNativeAd(UnifiedNativeAd ad) {
    }
}

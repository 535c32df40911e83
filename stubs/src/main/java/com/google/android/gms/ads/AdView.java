// Stand-in for com.google.android.gms.ads.AdView: plain stand-in, a view that shows a placeholder "Ad" when an ad
// loads. A load answers no fill (onAdFailedToLoad with ERROR_CODE_NO_FILL) on the main Looper unless the test hook
// MobileAds.setTestFill made ads load.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class AdView extends FrameLayout {

    private String adUnitId;
    private AdSize adSize;
    private AdListener adListener;

    public AdView(Context context) {
        super(context);
    }

    /**
     * This stub lets the id be set again, while the SDK throws IllegalStateException on a second
     * set of the ad unit id.
     */
    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest request) {
        if (adUnitId == null || adSize == null) {
            throw new IllegalStateException("The ad size and ad unit ID must be set before loadAd is called.");
        }
        final boolean fill = MobileAds.fills();
        MobileAds.post(new Runnable() {
            @Override
            public void run() {
                if (fill) {
                    // A grey "Ad" label in the banner's dp size stands in for the creative the SDK
                    // would render.
                    removeAllViews();
                    TextView ad = new TextView(getContext());
                    ad.setText("Ad");
                    ad.setGravity(Gravity.CENTER);
                    ad.setTextColor(Color.BLACK);
                    ad.setBackgroundColor(Color.LTGRAY);
                    float density = getResources().getDisplayMetrics().density;
                    addView(ad, new LayoutParams((int) (adSize.getWidth() * density),
                            (int) (adSize.getHeight() * density), Gravity.CENTER));
                }
                if (adListener == null) {
                    return;
                }
                if (fill) {
                    adListener.onAdLoaded();
                } else {
                    adListener.onAdFailedToLoad(MobileAds.ERROR_CODE_NO_FILL);
                }
            }
        });
    }
}

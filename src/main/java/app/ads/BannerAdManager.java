/*
 * Loads a banner ad into the activity's banner_container while a shimmer placeholder animates. A
 * lazily created singleton holds the newest AdView. The listener stops and hides the shimmer once
 * the load ends, and it also hides the whole container when the load fails.
 */
package app.ads;

import android.app.Activity;
import android.view.View;
import android.widget.LinearLayout;

import com.zenlavo.quavoro.photoglitch.R;
import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

public class BannerAdManager {
    public static final String TAG = "c";


    public static BannerAdManager instance;
    public AdView adView;

    /**
     * Creates the instance on the first call and returns that same instance on later calls.
     */
    public static BannerAdManager getInstance() {
        if (BannerAdManager.instance == null)
            BannerAdManager.instance = new BannerAdManager();
        return BannerAdManager.instance;
    }

    public void loadBanner(Activity activity, View view) {
        // A finishing activity gets no banner, and the shimmer stays as the layout left it.
        if (activity.isFinishing())
            return;
        // Both views must exist in the activity's layout, because they are used without null
        // checks.
        final LinearLayout bannerContainer = activity.findViewById(R.id.banner_container);
        final ShimmerFrameLayout shimmerLayout = activity.findViewById(R.id.shimmer_container);
        shimmerLayout.setVisibility(View.VISIBLE);
        shimmerLayout.startShimmer();

        // Each call makes a fresh AdView and adds it to the container, so repeated calls add more
        // views.
        adView = new AdView(activity);
        adView.setAdUnitId(activity.getString(R.string.id_admob_banner));
        bannerContainer.addView(adView);

        AdRequest.Builder adRequestBuilder = new AdRequest.Builder();
        adRequestBuilder.addTestDevice("A209475606B05E2BDF988495DD250BE6");
        AdRequest adRequest = adRequestBuilder.build();

        adView.setAdSize(AdSize.BANNER);
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                String tag = BannerAdManager.TAG;
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
            }

            @Override
            public void onAdFailedToLoad(int errorCode) {
                String tag = BannerAdManager.TAG;
                shimmerLayout.stopShimmer();
                shimmerLayout.setVisibility(View.GONE);
                bannerContainer.setVisibility(View.GONE);
            }
        });
    }
}

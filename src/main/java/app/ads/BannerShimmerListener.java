/*
 * Ends the shimmer placeholder whatever the outcome: a load and a failure both stop the animation
 * and hide the layout.
 */
package app.ads;

import com.facebook.shimmer.ShimmerFrameLayout;
import com.google.android.gms.ads.AdListener;

public class BannerShimmerListener extends AdListener {
    public final ShimmerFrameLayout shimmerLayout;

    public BannerShimmerListener(AdHolder adHolder, ShimmerFrameLayout shimmerFrameLayout) {
        this.shimmerLayout = shimmerFrameLayout;
    }

    @Override
    public void onAdFailedToLoad(int i) {
        String t = AdHolder.TAG;
        this.shimmerLayout.stopShimmer();
        // 8 is View.GONE, so the placeholder also gives up its layout space.
        this.shimmerLayout.setVisibility(8);
    }

    @Override
    public void onAdLoaded() {
        String t = AdHolder.TAG;
        this.shimmerLayout.stopShimmer();
        this.shimmerLayout.setVisibility(8);
    }
}

/*
 * Receives the Mobile Ads SDK's initialization-complete callback; each instance is created with an
 * InterstitialAdManager argument.
 */
package app.ads;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public class AdInitListener implements OnInitializationCompleteListener {

    public AdInitListener(InterstitialAdManager manager) {
    }

    @Override
    public void onInitializationComplete(InitializationStatus initializationStatus) {
    }
}

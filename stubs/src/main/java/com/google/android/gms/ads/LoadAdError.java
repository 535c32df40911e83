// Stand-in for com.google.android.gms.ads.LoadAdError: plain stand-in; a failed ad load.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {

    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}

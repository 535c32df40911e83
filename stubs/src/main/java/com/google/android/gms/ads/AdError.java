// Stand-in for com.google.android.gms.ads.AdError: plain stand-in; a failure. Its code, message and domain are not
// read, so they are not kept.
package com.google.android.gms.ads;

public class AdError {

    public AdError(int code, String message, String domain) {
    }
}

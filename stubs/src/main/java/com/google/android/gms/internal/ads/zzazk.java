// Plain stand-in for the ad SDK's internal logger com.google.android.gms.internal.ads.zzazk.
package com.google.android.gms.internal.ads;

import android.util.Log;

public class zzazk {
    /** Logs an error with its throwable. */
    public static void zzc(String message, Throwable throwable) {
        Log.e("Ads", message, throwable);
    }
}

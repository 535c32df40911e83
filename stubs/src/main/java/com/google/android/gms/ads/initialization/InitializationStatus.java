// Stand-in for com.google.android.gms.ads.initialization.InitializationStatus: plain stand-in; the stand-in has no
// adapters to report.
package com.google.android.gms.ads.initialization;

public interface InitializationStatus {
}

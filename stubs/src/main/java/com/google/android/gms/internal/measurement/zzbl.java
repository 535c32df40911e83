// Plain stand-in for the measurement SDK's internal command enum com.google.android.gms.internal.measurement.zzbl;
// only name() is called, so a few commands stand for all.
package com.google.android.gms.internal.measurement;

public enum zzbl {
    ADD,
    GET,
    SET
}

// Plain stand-in for the measurement SDK's internal argument check com.google.android.gms.internal.measurement.zzh.
package com.google.android.gms.internal.measurement;

import java.util.List;

public class zzh {
    /** Throws when the command is not given exactly the expected number of arguments. */
    public static void zzh(String command, int expected, List<?> arguments) {
        if (arguments.size() != expected) {
            throw new IllegalArgumentException(String.format("%s operation requires %s parameters found %s",
                    command, expected, arguments.size()));
        }
    }
}

// Plain stand-in for the measurement SDK's internal service com.google.android.gms.measurement.internal.zzfv: zzay()
// gives its logger, whose channels zzd (error), zzj (info) and zzk (warning) write to the Android log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public class zzfv {
    private final Logger logger = new Logger();

    public Logger zzay() {
        return logger;
    }

    public static final class Logger {
        private final Channel error = new Channel(Log.ERROR);
        private final Channel info = new Channel(Log.INFO);
        private final Channel warning = new Channel(Log.WARN);

        public Channel zzd() {
            return error;
        }

        public Channel zzj() {
            return info;
        }

        public Channel zzk() {
            return warning;
        }
    }

    public static final class Channel {
        private final int priority;

        Channel(int priority) {
            this.priority = priority;
        }

        public void zza(String message) {
            Log.println(priority, "FA", message);
        }
    }
}

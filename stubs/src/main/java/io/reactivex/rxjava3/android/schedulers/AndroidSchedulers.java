// Stand-in for RxAndroid 3's AndroidSchedulers (io.reactivex.rxjava3.android.schedulers): the main-thread
// scheduler, an rxjava3 scheduler over an executor that posts to the main Looper.
package io.reactivex.rxjava3.android.schedulers;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class AndroidSchedulers {

    private static Scheduler mainThread;

    private AndroidSchedulers() {
    }

    public static synchronized Scheduler mainThread() {
        if (mainThread == null) {
            mainThread = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
        }
        return mainThread;
    }
}

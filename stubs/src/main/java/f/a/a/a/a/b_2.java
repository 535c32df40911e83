// Stand-in for RxAndroid 3's AndroidSchedulers (minified f.a.a.a.a.b_2): the main-thread scheduler, an rxjava3
// scheduler over an executor that posts to the main Looper.
package f.a.a.a.a;

import android.os.Handler;
import android.os.Looper;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class b_2 {

    private static Scheduler mainThread;

    private b_2() {
    }

    /**
     * mainThread
     */
    public static synchronized Scheduler a() {
        if (mainThread == null) {
            mainThread = Schedulers.from(command -> new Handler(Looper.getMainLooper()).post(command));
        }
        return mainThread;
    }
}

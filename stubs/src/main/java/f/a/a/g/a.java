// Stand-in for RxJava 3's Schedulers (minified f.a.a.g.a): the io scheduler field. It takes its workers from
// rxjava3's Schedulers.io() each time, so RxJavaPlugins' io handler applies.
package f.a.a.g;

import io.reactivex.rxjava3.core.Scheduler;
import io.reactivex.rxjava3.schedulers.Schedulers;

public final class a {

    public static final Scheduler a_4 = new Scheduler() {
        @Override
        public Worker createWorker() {
            return Schedulers.io().createWorker();
        }
    };

    private a() {
    }
}

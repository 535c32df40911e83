// Stand-in for RxJava 3's Observable (io.reactivex.rxjava3.core.Observable, minified f.a.a.b.b_2): a thin wrapper
// handing on to the rxjava3 jar.
package f.a.a.b;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.Scheduler;

public class b_2<T> {

    public final Observable<T> observable;

    protected b_2(Observable<T> observable) {
        this.observable = observable;
    }

    /**
     * subscribeOn
     */
    public b_2<T> e(Scheduler scheduler) {
        return new b_2<>(observable.subscribeOn(scheduler));
    }

    /**
     * observeOn
     */
    public b_2<T> a(Scheduler scheduler) {
        return new b_2<>(observable.observeOn(scheduler));
    }

    /**
     * subscribe(onNext, onError)
     */
    public f.a.a.c.b_2 b(f.a.a.e.b_2<? super T> onNext, f.a.a.e.b_2<? super Throwable> onError) {
        return new f.a.a.c.b_2(observable.subscribe(onNext::a, onError::a));
    }
}

// Stand-in for RxJava 3's ObservableCreate (minified f.a.a.f.e.a.b_2): Observable.create on the rxjava3 jar, the
// source handed an emitter a (CreateEmitter) whose c(value) is onNext.
package f.a.a.f.e.a;

import io.reactivex.rxjava3.core.Observable;
import io.reactivex.rxjava3.core.ObservableEmitter;

public class b_2<T> extends f.a.a.b.b_2<T> {

    @SuppressWarnings("unchecked")
    public b_2(f.a.a.b.d_2 source) {
        super(Observable.create(emitter -> source.a(new a((ObservableEmitter<Object>) emitter))));
    }

    public static final class a implements f.a.a.b.c_2 {

        private final ObservableEmitter<Object> emitter;

        a(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }

        /**
         * onNext
         */
        public void c(Object value) {
            emitter.onNext(value);
        }
    }
}

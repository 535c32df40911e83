// Stand-in for RxJava 3's CompositeDisposable (minified f.a.a.c.a): hands on to the rxjava3 one.
package f.a.a.c;

import io.reactivex.rxjava3.disposables.CompositeDisposable;

public class a {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * dispose: ends every subscription held, and any added later.
     */
    public void a() {
        disposables.dispose();
    }

    /**
     * add
     */
    public boolean d(b_2 disposable) {
        return disposables.add(disposable.disposable);
    }
}

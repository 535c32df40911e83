// Stand-in for RxJava 3's Disposable (minified f.a.a.c.b_2): wraps the rxjava3 subscription.
package f.a.a.c;

import io.reactivex.rxjava3.disposables.Disposable;

public class b_2 {

    final Disposable disposable;

    public b_2(Disposable disposable) {
        this.disposable = disposable;
    }
}

// Stand-in for RxJava 3's ObservableDoOnLifecycle (minified f.a.a.f.e.a.c_2): doOnLifecycle on the rxjava3 jar.
package f.a.a.f.e.a;

public class c_2<T> extends f.a.a.b.b_2<T> {

    @SuppressWarnings({"unchecked", "rawtypes"})
    public c_2(f.a.a.b.b_2 upstream, f.a.a.e.b_2 onSubscribe, f.a.a.e.a onDispose) {
        super(((f.a.a.b.b_2<T>) upstream).observable.doOnLifecycle(
                disposable -> onSubscribe.a(new f.a.a.c.b_2(disposable)), onDispose::run));
    }
}

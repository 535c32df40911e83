// Stand-in for RxJava 3's ObservableOnSubscribe (minified f.a.a.b.d_2): the source of an f.a.a.f.e.a.b_2.
package f.a.a.b;

public interface d_2 {

    void a(c_2 emitter) throws Throwable;
}

// Stand-in for RxJava 3's ObservableEmitter (minified f.a.a.b.c_2): the emitter type handed to an f.a.a.b.d_2;
// f.a.a.f.e.a.b_2.a implements it.
package f.a.a.b;

public interface c_2 {
}

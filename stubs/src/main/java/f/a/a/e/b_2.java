// Stand-in for RxJava 3's Consumer (minified f.a.a.e.b_2).
package f.a.a.e;

public interface b_2<T> {

    void a(T value) throws Throwable;
}

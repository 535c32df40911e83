// Stand-in for RxJava 3's Action (minified f.a.a.e.a).
package f.a.a.e;

public interface a {

    void run() throws Throwable;
}

// Stand-in for RxJava 3's internal Functions (minified f.a.a.f.b.a): the empty action.
package f.a.a.f.b;

public final class a {

    public static final f.a.a.e.a b = () -> {
    };

    private a() {
    }
}

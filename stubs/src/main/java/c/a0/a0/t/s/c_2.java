// Stand-in for WorkManager's SettableFuture (minified c.a0.a0.t.s.c_2): a future completed from outside.
package c.a0.a0.t.s;

public final class c_2<V> extends a<V> {

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    /** Completes the future with a failure (setException). */
    public boolean j(Throwable throwable) {
        return super.setException(throwable);
    }
}

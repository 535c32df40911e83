// Stand-in for WorkManager's SettableFuture (androidx.work.impl.utils.futures, in an AAR not served here): a future
// completed from outside.
package androidx.work.impl.utils.futures;

public final class SettableFuture<V> extends AbstractFuture<V> {

    public static <V> SettableFuture<V> create() {
        return new SettableFuture<>();
    }

    private SettableFuture() {
    }

    @Override
    public boolean set(V value) {
        return super.set(value);
    }

    @Override
    public boolean setException(Throwable throwable) {
        return super.setException(throwable);
    }
}

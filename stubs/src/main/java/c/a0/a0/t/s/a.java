// Stand-in for WorkManager's AbstractFuture (minified c.a0.a0.t.s.a): a future completed once with a value, a
// failure or a cancellation; waiting gets and listeners run on completion.
package c.a0.a0.t.s;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class a<V> implements e.f.c.a.a.a<V> {
    private static final Object NULL = new Object();

    /** The outcome: null while pending, then the value (NULL for null), a Failure or a c_2 cancellation. */
    public volatile Object e_4;
    private final List<Runnable> listeners = new ArrayList<>();

    protected boolean set(V value) {
        return complete(value == null ? NULL : value);
    }

    protected boolean setException(Throwable throwable) {
        if (throwable == null) {
            throw new NullPointerException();
        }
        return complete(new Failure(throwable));
    }

    @Override
    public boolean cancel(boolean mayInterruptIfRunning) {
        return complete(new c_2());
    }

    private boolean complete(Object outcome) {
        List<Runnable> toRun;
        synchronized (this) {
            if (e_4 != null) {
                return false;
            }
            e_4 = outcome;
            notifyAll();
            toRun = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (Runnable listener : toRun) {
            listener.run();
        }
        return true;
    }

    @Override
    public boolean isDone() {
        return e_4 != null;
    }

    @Override
    public boolean isCancelled() {
        return e_4 instanceof c_2;
    }

    @Override
    public V get() throws InterruptedException, ExecutionException {
        synchronized (this) {
            while (e_4 == null) {
                wait();
            }
        }
        return report(e_4);
    }

    @Override
    public V get(long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
        long deadline = System.nanoTime() + unit.toNanos(timeout);
        synchronized (this) {
            while (e_4 == null) {
                long left = deadline - System.nanoTime();
                if (left <= 0) {
                    throw new TimeoutException();
                }
                TimeUnit.NANOSECONDS.timedWait(this, left);
            }
        }
        return report(e_4);
    }

    @SuppressWarnings("unchecked")
    private V report(Object outcome) throws ExecutionException {
        if (outcome instanceof c_2) {
            throw new CancellationException("Task was cancelled.");
        }
        if (outcome instanceof Failure) {
            throw new ExecutionException(((Failure) outcome).cause);
        }
        return outcome == NULL ? null : (V) outcome;
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
        Runnable task = () -> executor.execute(listener);
        synchronized (this) {
            if (e_4 == null) {
                listeners.add(task);
                return;
            }
        }
        task.run();
    }

    /** AbstractFuture.Cancellation. */
    public static final class c_2 {
    }

    private static final class Failure {
        final Throwable cause;

        Failure(Throwable cause) {
            this.cause = cause;
        }
    }
}

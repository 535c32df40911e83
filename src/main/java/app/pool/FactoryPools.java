/*
 * Builds object pools that create instances on demand. create wraps a thread-safe SynchronizedPool
 * that holds at most poolSize instances inside a FactoryPool. acquire takes a pooled instance or
 * asks the Factory for a new one, and release resets the instance and offers it back. For Poolable
 * instances, the pool also sets the verifier's inPool flag on each acquire and release.
 */
package app.pool;

import android.util.Log;

import app.util.Utils;

import androidx.core.util.Pools;

public final class FactoryPools {

    @SuppressWarnings("unchecked")
    public static <T extends Poolable> Pools.Pool<T> create(int poolSize, Factory<T> factory) {
        // poolSize must be above 0, or SynchronizedPool's constructor throws
        // IllegalArgumentException. The shared no-op resetter is cast to T because reset never
        // looks at its argument.
        return new FactoryPool<>(
                new Pools.SynchronizedPool<T>(poolSize),
                factory,
                (Resetter<T>) (Resetter<?>) EMPTY_RESETTER);
    }

    public interface Poolable {
        
        StateVerifier getVerifier();
    }

    public interface Resetter<T> {
        void reset(T object);
    }

    public static final Resetter<Object> EMPTY_RESETTER =
            new Resetter<Object>() {
                @Override
                public void reset(Object object) {
                    // Do nothing.
                }
            };

    public interface Factory<T> {
        T create();
    }

    /**
     * The delegate stores instances, the factory fills misses, and the resetter clears each
     * instance before it is stored.
     */
    public static final class FactoryPool<T> implements Pools.Pool<T> {
        public final Factory<T> factory;
        public final Resetter<T> resetter;
        public final Pools.Pool<T> delegate;

        public FactoryPool(
                Pools.Pool<T> delegate, Factory<T> factory, Resetter<T> resetter) {
            this.delegate = delegate;
            this.factory = factory;
            this.resetter = resetter;
        }

        // Takes an instance from the pool, creating a new one when the pool is empty.
        @Override
        public T acquire() {
            T result = delegate.acquire();
            if (result == null) {
                result = factory.create();
                if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
                    Utils.newBuilderWith("Created new ").append(result.getClass()).toString();
                }
            }
            // getVerifier must return a StateVerifier.DefaultVerifier, or this cast throws
            // ClassCastException.
            if (result instanceof Poolable) {
                ((StateVerifier.DefaultVerifier) ((Poolable) result).getVerifier()).inPool = false;
            }
            return result;
        }

        // Resets the instance and hands it back to the pool.
        @Override
        public boolean release(T object) {
            if (object instanceof Poolable) {
                ((StateVerifier.DefaultVerifier) ((Poolable) object).getVerifier()).inPool = true;
            }
            resetter.reset(object);
            // Returns false when the delegate is already full, in which case the object is not
            // kept.
            return delegate.release(object);
        }
    }
}

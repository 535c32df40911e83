// Stand-in for androidx.core.util.Pools.Pool (minified c.i.i.d_2).
package c.i.i;

public interface d_2<T> {
    /** Takes an instance out of the pool, or null when it is empty. */
    T b();

    /** Puts an instance back; false when the pool is full. */
    boolean a(T instance);
}

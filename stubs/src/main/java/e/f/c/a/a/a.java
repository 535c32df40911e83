// Stand-in for Guava's com.google.common.util.concurrent.ListenableFuture under its minified name e.f.c.a.a.a:
// it is the served ListenableFuture.
package e.f.c.a.a;

import com.google.common.util.concurrent.ListenableFuture;

public interface a<V> extends ListenableFuture<V> {
}

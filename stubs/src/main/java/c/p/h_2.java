// Stand-in for androidx.lifecycle.LifecycleObserver under its minified name c.p.h_2: the served LifecycleObserver.
package c.p;

import androidx.lifecycle.LifecycleObserver;

public interface h_2 extends LifecycleObserver {
}

// Stand-in for androidx.lifecycle.Lifecycle with its LifecycleRegistry (minified c.p.e_2): keeps the observers and
// hands each event to them through their generated <Observer>_LifecycleAdapter, found by name as the lifecycle
// library does.
package c.p;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class e_2 {

    /** Lifecycle.Event. */
    public enum a {
        ON_START,
        ON_STOP
    }

    private final i_2 owner;
    private final Map<h_2, d_2> observers = new LinkedHashMap<>();
    private boolean started;

    public e_2(i_2 owner) {
        this.owner = owner;
    }

    /** addObserver: an observer added while the owner is started gets ON_START at once. */
    public void a(h_2 observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        d_2 adapter = adapterFor(observer);
        observers.put(observer, adapter);
        if (started) {
            dispatch(adapter, a.ON_START);
        }
    }

    /** Drops every observer and the started state. */
    void clear() {
        observers.clear();
        started = false;
    }

    public void handleLifecycleEvent(a event) {
        started = event == a.ON_START;
        for (d_2 adapter : new ArrayList<>(observers.values())) {
            dispatch(adapter, event);
        }
    }

    /** A single generated adapter gets no call logger: first the event's own methods, then the ON_ANY ones. */
    private void dispatch(d_2 adapter, a event) {
        adapter.a(owner, event, false, null);
        adapter.a(owner, event, true, null);
    }

    /** The adapter generated for the observer's class, or for the nearest superclass that has one. */
    private static d_2 adapterFor(h_2 observer) {
        for (Class<?> type = observer.getClass(); type != null; type = type.getSuperclass()) {
            Class<?> adapterClass;
            try {
                adapterClass = Class.forName(type.getName().replace('$', '_') + "_LifecycleAdapter",
                        true, type.getClassLoader());
            } catch (ClassNotFoundException e) {
                continue;
            }
            try {
                return (d_2) adapterClass.getConstructor(type).newInstance(observer);
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
        throw new IllegalArgumentException("No generated lifecycle adapter for " + observer.getClass().getName());
    }
}

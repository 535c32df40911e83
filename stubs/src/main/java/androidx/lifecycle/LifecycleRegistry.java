// Stand-in for androidx.lifecycle's LifecycleRegistry (lifecycle-runtime, an AAR not served here): keeps the
// observers and hands each event to them through the observer Lifecycling makes, which calls their generated
// <Observer>_LifecycleAdapter.
package androidx.lifecycle;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class LifecycleRegistry extends Lifecycle {

    private final LifecycleOwner owner;
    private final Map<LifecycleObserver, LifecycleEventObserver> observers = new LinkedHashMap<>();
    private boolean started;

    public LifecycleRegistry(LifecycleOwner owner) {
        this.owner = owner;
    }

    /** An observer added while the owner is started gets ON_START at once. */
    @Override
    public void addObserver(LifecycleObserver observer) {
        if (observers.containsKey(observer)) {
            return;
        }
        LifecycleEventObserver adapter = Lifecycling.lifecycleEventObserver(observer);
        observers.put(observer, adapter);
        if (started) {
            adapter.onStateChanged(owner, Event.ON_START);
        }
    }

    // removeObserver and getCurrentState complete Lifecycle; nothing here calls them.
    @Override
    public void removeObserver(LifecycleObserver observer) {
        observers.remove(observer);
    }

    @Override
    public State getCurrentState() {
        return started ? State.STARTED : State.CREATED;
    }

    /** Drops every observer and the started state. */
    void clear() {
        observers.clear();
        started = false;
    }

    public void handleLifecycleEvent(Event event) {
        started = event == Event.ON_START;
        for (LifecycleEventObserver adapter : new ArrayList<>(observers.values())) {
            adapter.onStateChanged(owner, event);
        }
    }
}

/*
 * Registry keyed by class, where each entry holds a concurrent map from handler to executor, plus
 * a pending deque. registerDefaultFactories adds one default handler and executor pair for
 * DimenUtils.class.
 */
package unnamed;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.concurrent.ConcurrentHashMap;

public final class TypeRegistry implements EventSubscriber, EventPublisher {

    public final HashMap factories;
    public ArrayDeque pending;

    public TypeRegistry() {
        MainThreadExecutor executor = MainThreadExecutor.INSTANCE;
        this.factories = new HashMap<>();
        this.pending = new ArrayDeque<>();
    }

    public final void registerDefaultFactories() {
        HandlerExecutor transportFactory = HandlerExecutor.INSTANCE;
        EventHandlerRef transportContext = EventHandlerRef.INSTANCE;

        // The outer map is a plain HashMap, so the check and the creation of the inner map run
        // under the lock, and two threads cannot each create their own inner map. Repeated calls
        // overwrite the same key.
        synchronized (this) {
            if (!this.factories.containsKey(DimenUtils.class)) {
                this.factories.put(DimenUtils.class, new ConcurrentHashMap<>());
            }
            ((ConcurrentHashMap) this.factories.get(DimenUtils.class)).put(transportContext,
                    transportFactory);
        }
    }
}

/*
 * Single shared instance holding a reference count and an ArrayStore of listeners.
 */
package unnamed;

public final class ObserverRegistry {
    public static final ObserverRegistry INSTANCE = new ObserverRegistry();
    public int refCount;
    public final ArrayStore listeners = new ArrayStore();
}

/*
 * Builds a set lazily on the first get call. It asks every provider in pendingSuppliers for its
 * value, stores the results in a concurrent-backed set, and then clears pendingSuppliers. Later
 * calls return a read-only view of that same set. pendingSuppliers must be filled before the first
 * get.
 */
package unnamed;

import com.google.firebase.inject.Provider;
import java.util.Collections;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class LazySetProvider implements Provider {
    public volatile Set pendingSuppliers;
    public volatile Set resolvedSet;

    @Override
    public final Object get() {
        // Double-checked locking: the volatile read skips the lock once the set exists, and the
        // second check inside the lock stops two threads from both resolving it.
        if (this.resolvedSet == null) {
            synchronized (this) {
                if (this.resolvedSet == null) {
                    this.resolvedSet = Collections.newSetFromMap(new ConcurrentHashMap());
                    synchronized (this) {
                        for (Provider next : (Set<Provider>) this.pendingSuppliers) {
                            this.resolvedSet.add(next.get());
                        }
                        // Cleared only after every provider has been resolved, so a provider that
                        // throws leaves this field in place.
                        this.pendingSuppliers = null;
                    }
                }
            }
        }
        return Collections.unmodifiableSet(this.resolvedSet);
    }
}

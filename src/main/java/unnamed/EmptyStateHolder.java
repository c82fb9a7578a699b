/*
 * Process-wide holder of an EmptyState reference; get returns the stored state, or the shared
 * EMPTY object while nothing has been stored.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class EmptyStateHolder {
    public static final EmptyStateHolder INSTANCE = new EmptyStateHolder();
    public static final EmptyState EMPTY = new EmptyState();
    public final AtomicReference stateRef = new AtomicReference<>();

    public final EmptyState get() {
        EmptyState state = (EmptyState) this.stateRef.get();
        return state == null ? EMPTY : state;
    }
}

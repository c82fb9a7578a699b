/*
 * Lets one request hold the action at a time. tryAcquire atomically swaps holder from null to
 * ALLOCATED and fails while it is occupied, and release clears it and returns EmptyResults.EMPTY.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReference;

public final class SingleShotAction extends OneShotAction {
    public final AtomicReference holder = new AtomicReference((Object) null);

    @Override
    public final boolean tryAcquire(ActionRequest request) {
        if (!this.holder.compareAndSet(null, SlotStates.ALLOCATED)) {
            return false;
        } else {
            return true;
        }
    }

    @Override
    public final Continuation[] release(ActionRequest request) {
        this.holder.set((Object) null);
        return EmptyResults.EMPTY;
    }

}

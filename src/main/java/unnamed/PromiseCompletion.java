/*
 * Job node that, on cancellation, derives a cause from the job and hands it to the wrapped handle.
 * If the handle is already sealed, it first updates the head continuation's state slot with
 * lock-free compare-and-swap. It then seals the handle with the cause and calls finish only if the
 * handle is still not sealed.
 */
package unnamed;

public final class PromiseCompletion extends JobBoundNode {
    public final DisposableHandle future;

    public PromiseCompletion(DisposableHandle disposableHandle) {
        this.future = disposableHandle;
    }

    @Override
    public final boolean shouldHandleException() {
        // Returning true marks this node as handling the job's exception.
        return true;
    }

    @Override
    public final void onCancelled(Throwable cause) {
        SerializerBase job = getJob();
        DisposableHandle handle = future;
        Throwable promiseCancellationCause = handle.wrapException(job);
        // The state slot is touched only when the handle is already sealed.
        if (handle.isSealed()) {
            InterceptedContinuation head = (InterceptedContinuation) handle.head;
            long offset = InterceptedContinuation.STATE_OFFSET;
            stateLoop:
            while (true) {
                Object objectVolatile = UnsafeHolder.UNSAFE.getObjectVolatile(head, offset);
                EmptyState empty = ViewFinder.EMPTY;
                // An EMPTY slot is swapped for the cause; the inner loop retries while the slot
                // still reads EMPTY, and otherwise the outer loop rereads the new value.
                if (Preconditions2.areEqual(objectVolatile, empty)) {
                    do {
                        if (UnsafeHolder.UNSAFE.compareAndSwapObject(head, InterceptedContinuation.STATE_OFFSET, empty, promiseCancellationCause)) {
                            return;
                        }
                    } while (UnsafeHolder.UNSAFE.getObjectVolatile(head, offset) == empty);
                } else {
                    // A Throwable already in the slot wins, and this call returns without sealing
                    // or finishing.
                    if (objectVolatile instanceof Throwable) {
                        return;
                    }

                    do {
                        // Any other value is swapped for null, then the loop exits to seal the
                        // handle.
                        if (UnsafeHolder.UNSAFE.compareAndSwapObject(head, InterceptedContinuation.STATE_OFFSET, objectVolatile, null)) {
                            break stateLoop;
                        }
                    } while (UnsafeHolder.UNSAFE.getObjectVolatile(head, offset) == objectVolatile);
                }
            }
        }
        handle.seal(promiseCancellationCause);
        // finish is skipped when seal has left the handle sealed.
        if (handle.isSealed()) {
            return;
        }

        handle.finish();
    }
}

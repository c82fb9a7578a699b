/*
 * A list node tied to one job through the job field, which must be set before getJob, detach or
 * toString run, or they throw. detach reads the job's state. If that state is this node, it
 * compare-and-swaps in CornerFamily.CLOSED. If it is a provider other than a JobBoundNode and has
 * a parent handle, detach replaces this node's next link with the successor's cached
 * ChildHandleNode. Subclasses supply onCancelled and may override shouldHandleException.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class JobBoundNode extends LinkedNode implements Incomplete, NodeProvider {
    public SerializerBase job;

    @Override
    public final boolean isActive() {
        return true;
    }

    @Override
    public final SolverNode getParentHandle() {
        return null;
    }

    public final SerializerBase getJob() {
        SerializerBase value = this.job;
        if (value == null) {
            Preconditions2.throwUninitialized("job");
            throw null;
        }
        return value;
    }

    @Override
    public final void detach() {
        SerializerBase thisJob = getJob();
        // Loops so that a state changed by another thread between the read and the swap is read
        // again.
        while (true) {
            Object job = thisJob.getState();
            if (!(job instanceof JobBoundNode)) {
                if (job instanceof NodeProvider && ((NodeProvider) job).getParentHandle() != null) {
                    while (true) {
                        // Stops when next is already a ChildHandleNode or loops back to this node.
                        Object current = getNext();
                        if (current instanceof ChildHandleNode) {
                            return;
                        }

                        if (current == this) {
                            return;
                        }

                        // Reuse the successor's cached handle, creating it on first use
                        LinkedNode elem = (LinkedNode) current;
                        ChildHandleNode newHandle = (ChildHandleNode) UnsafeHolder.unsafe.getObjectVolatile(elem, LinkedNode.childOffset);
                        if (newHandle == null) {
                            newHandle = new ChildHandleNode(elem);
                            UnsafeHolder.unsafe.putObjectVolatile(elem, LinkedNode.childOffset, newHandle);
                        }

                        Unsafe unsafe;
                        long offset;
                        do {
                            unsafe = UnsafeHolder.unsafe;
                            offset = LinkedNode.nodeOffset;
                            // On success the successor finishes attaching; if the swap fails and
                            // next has moved on, the outer loop rereads it.
                            if (unsafe.compareAndSwapObject(this, offset, current, newHandle)) {
                                elem.finishAttach();
                                return;
                            }
                        } while (unsafe.getObjectVolatile(this, offset) == current);
                    }
                }

                return;
            }

            // Another JobBoundNode owns the state, so nothing changes for this node.
            if (job != this) {
                break;
            }

            // The job's state is this node itself: swap it for the closed state
            ClosedState update = CornerFamily.CLOSED;
            Unsafe unsafe;
            long offset;
            do {
                unsafe = UnsafeHolder.unsafe;
                offset = SerializerBase.stateOffset;
                // A failed swap retries only while the state still equals this node; otherwise the
                // outer loop rereads it.
                if (unsafe.compareAndSwapObject(thisJob, offset, job, update)) {
                    return;
                }
            } while (unsafe.getObjectVolatile(thisJob, offset) == job);
        }
    }

    public abstract void onCancelled(Throwable cause);

    public boolean shouldHandleException() {
        return false;
    }

    @Override
    public final String toString() {
        // Needs job set, like getJob, and shows the identityHex of this node and of its job.
        StringBuilder sb = new StringBuilder();
        sb.append(this.getClass().getSimpleName());
        sb.append('@');
        sb.append(AccessibilityText.identityHex(this));
        sb.append("[job@");
        sb.append(AccessibilityText.identityHex(this.getJob()));
        sb.append(']');
        return sb.toString();
    }
}

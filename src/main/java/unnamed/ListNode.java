/*
 * Node of a concurrent doubly linked list whose next and prev links are read and written through
 * Unsafe at field offsets found once at class load. Subclasses decide through isRemoved whether a
 * node is logically gone; remove then splices the node out by linking its nearest live predecessor
 * to its nearest live successor with compare-and-swap, starting over whenever a neighbour is
 * removed meanwhile. A next link holding the shared SENTINEL reads as null.
 */
package unnamed;

import sun.misc.Unsafe;

public abstract class ListNode {
    public static final int SENTINEL_INDEX = 0;
    public static final long NEXT_OFFSET;
    public static final long PREV_OFFSET;
    private volatile Object _next$volatile;
    private volatile Object _prev$volatile;

    public ListNode(InitialValue initialState) {
        // A new node starts with its prev link set to the given initial value and no next link.
        this._prev$volatile = initialState;
    }

    static {
        try {
            Unsafe unsafe = UnsafeHolder.unsafe;
            NEXT_OFFSET = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_next$volatile"));
            PREV_OFFSET = unsafe.objectFieldOffset(ListNode.class.getDeclaredField("_prev$volatile"));
        } catch (Throwable th) {
            // Reflection failures, such as a missing field, are rethrown unchecked so class
            // initialisation fails.
            throw sneakyThrow(th);
        }
    }

    public final void clearPrev() {
        UnsafeHolder.unsafe.putObjectVolatile(this, PREV_OFFSET, null);
    }

    public final ListNode getNext() {
        Object obj = UnsafeHolder.unsafe.getObjectVolatile(this, NEXT_OFFSET);
        if (obj == Preconditions2.SENTINEL) {
            return null;
        }
        return (ListNode) obj;
    }

    // Unlinks this node by joining its nearest live neighbours, retrying while they change
    public final void remove() {
        // A node with no successor, whose next is unset or the sentinel, is left in place.
        if (getNext() == null) {
            return;
        }
        outer:
        while (true) {
            Unsafe unsafe = UnsafeHolder.unsafe;
            long prevOffset = ListNode.PREV_OFFSET;
            ListNode prev;
            // Walks back past removed predecessors until a live one or null is found.
            for (prev = (ListNode) unsafe.getObjectVolatile(this, prevOffset); prev != null && prev.isRemoved(); prev = (ListNode) UnsafeHolder.unsafe.getObjectVolatile(prev,
                    prevOffset)) {}
            ListNode next = getNext();
            // Fails with NullPointerException if the successor vanished since the first check.
            next.getClass();
            while (true) {
                ListNode current = next;
                // Skips forward over removed successors; the last node of the chain is kept even
                // if removed, since it has no further next.
                if (current.isRemoved()) {
                    next = current.getNext();
                    if (next != null) {
                        continue;
                    }
                }
                while (true) {
                    Object currentPrev = UnsafeHolder.unsafe.getObjectVolatile(current, prevOffset);
                    // A successor whose prev is already null keeps null; otherwise its prev is
                    // pointed at the live predecessor, bypassing this node.
                    ListNode newPrev = (ListNode) currentPrev == null ? null : prev;
                    Unsafe casUnsafe;
                    do {
                        casUnsafe = UnsafeHolder.unsafe;
                        if (casUnsafe.compareAndSwapObject(current, ListNode.PREV_OFFSET, currentPrev, newPrev)) {
                            if (prev != null) {
                                casUnsafe.putObjectVolatile(prev, ListNode.NEXT_OFFSET, current);
                            }
                            // If either neighbour was removed during the splice, the whole search
                            // restarts so no link is left pointing at a dead node.
                            if (current.isRemoved() && current.getNext() != null || prev != null && prev.isRemoved()) {
                                continue outer;
                            }
                            return;
                        }
                    } while (casUnsafe.getObjectVolatile(current, prevOffset) == currentPrev);
                }
            }
        }
    }

    public abstract boolean isRemoved();

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

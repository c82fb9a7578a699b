/*
 * Implements the AtomicHelper operations with five field updaters: three on Waiters, for a
 * ListenerEntry field, a state Object and a Waiter field, and two on Waiter, for its next link and
 * thread. Plain writes to a Waiter use lazySet. Compare-and-set methods loop until they succeed or
 * see a different value. The two getAndClear methods swap in a sentinel and return the previous
 * value.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * {@link AtomicHelper} backed by {@link AtomicReferenceFieldUpdater}s.
 */
public final class ReferenceUpdaters extends AtomicHelper {

  /**
   * Swapped to ListenerEntry.SENTINEL by getAndClearState, and compared by casState.
   */
  private final AtomicReferenceFieldUpdater<Waiters, ListenerEntry> waitersField;
  private final AtomicReferenceFieldUpdater<Waiters, Object> stateField;
  private final AtomicReferenceFieldUpdater<Waiters, Waiter> headField;

  private final AtomicReferenceFieldUpdater<Waiter, Waiter> nextField;
  
  private final AtomicReferenceFieldUpdater<Waiter, Thread> threadField;

  /**
   * Parameter order differs from field order; each argument is stored in the field of the same
   * name.
   */
  public ReferenceUpdaters(AtomicReferenceFieldUpdater<Waiter, Thread> threadField, AtomicReferenceFieldUpdater<Waiter, Waiter> nextField,
      AtomicReferenceFieldUpdater<Waiters, Waiter> headField, AtomicReferenceFieldUpdater<Waiters, ListenerEntry> waitersField,
      AtomicReferenceFieldUpdater<Waiters, Object> stateField) {

    this.headField = headField;
    this.waitersField = waitersField;
    this.stateField = stateField;
    this.nextField = nextField;
    this.threadField = threadField;
  }

  @Override
  public final void setNextNode(Waiter target, Waiter value) {
    // lazySet is an ordered store that other threads may see later than a volatile write would
    // make it visible.
    nextField.lazySet(target, value);
  }

  @Override
  public final void setThread(Waiter target, Thread value) {
    threadField.lazySet(target, value);
  }

  @Override
  public final boolean casState(Waiters lock, ListenerEntry expect, ListenerEntry update) {
    while (true) {
      // The loop retries while the field still holds expect, so false is returned only after a
      // different value is seen.
      if (waitersField.compareAndSet(lock, expect, update)) {
        return true;
    }
      if (waitersField.get(lock) != expect) return false;
    }

  }

  @Override
  public final boolean casItem(Waiters lock, Object expect, Object update) {
    while(true) {
      if (stateField.compareAndSet(lock, expect, update)) return true;
      if(stateField.get(lock) != expect) return false;

    }

  }

  /**
   * Works on the Waiters field reached through headField, the same one getAndClearTail swaps.
   */
  @Override
  public final boolean casTail(Waiters lock, Waiter expect, Waiter update) {
    while (true) {
      if (headField.compareAndSet(lock, expect, update)) {
        return true;
      }
      if (headField.get(lock) != expect) {
        return false;
      }
    }

  }

  @Override
  public final ListenerEntry getAndClearState(Waiters lock) {
    // Returns the previous entry and leaves SENTINEL in place, so a second call returns SENTINEL.
    return waitersField.getAndSet(lock, ListenerEntry.SENTINEL);
  }

  @Override
  public final Waiter getAndClearTail(Waiters lock) {
    // Returns the previous waiter and leaves Waiter.CANCELLED in place, so a second call returns
    // CANCELLED.
    return headField.getAndSet(lock, Waiter.CANCELLED);
  }

}

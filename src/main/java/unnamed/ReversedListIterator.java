/*
 * ListIterator over a ReversedList that drives the delegate backwards: next and hasNext use the
 * delegate's previous side and vice versa, indexes go through reverseIndex, and lastCallWasNext,
 * set by both next and previous, gates remove and set.
 */
package unnamed;

import java.util.ListIterator;

public final class ReversedListIterator implements ListIterator {
    public final ReversedList reversedList;
    public final ListIterator delegate;
    public boolean lastCallWasNext;

    public ReversedListIterator(ReversedList reversedList, ListIterator listIterator) {
        this.reversedList = reversedList;
        this.delegate = listIterator;
    }

    public final void add(Object obj) {
        // Stepping the delegate back over the inserted element leaves it before this iterator's
        // cursor, so the next call to next returns the element that would have come anyway.
        this.delegate.add(obj);
        this.delegate.previous();
        this.lastCallWasNext = false;
    }

    public final boolean hasNext() {
        return this.delegate.hasPrevious();
    }

    public final boolean hasPrevious() {
        return this.delegate.hasNext();
    }

    public final Object next() {
        if (this.delegate.hasPrevious()) {
            this.lastCallWasNext = true;
            return this.delegate.previous();
        }
        ErrorLog.noSuchElement();
        return null;
    }

    public final int nextIndex() {
        return this.reversedList.reverseIndex(this.delegate.nextIndex());
    }

    public final Object previous() {
        if (this.delegate.hasNext()) {
            this.lastCallWasNext = true;
            return this.delegate.next();
        }
        ErrorLog.noSuchElement();
        return null;
    }

    public final int previousIndex() {
        // Reversed order puts the previous element just before the next one, hence the minus one.
        return nextIndex() - 1;
    }

    public final void remove() {
        StateChecks.checkState("no calls to next() since the last call to remove()", this.lastCallWasNext);
        this.delegate.remove();
        this.lastCallWasNext = false;
    }

    public final void set(Object obj) {
        if (this.lastCallWasNext) {
            this.delegate.set(obj);
        } else {
            ErrorLog.illegalState();
        }
    }
}

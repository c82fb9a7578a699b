/*
 * Walks the owner's array c from index 0 up to owner.e minus one. next and remove throw
 * ConcurrentModificationException whenever owner.d differs from expectedModCount, which is
 * recorded at creation and raised by this iterator's own removals. next keeps the index it
 * returned so that remove can pass that element to owner.remove. remove is allowed once per next.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Iterator;
import java.util.Objects;

public final class ElementIterator implements Iterator {
    public int expectedModCount;
    public final jz set;
    public int nextIndex = -1;
    public int lastIndex = -1;

    public ElementIterator(jz owner) {
        this.set = owner;
        this.expectedModCount = owner.d;
        nextIndex = owner.isEmpty() ? -1 : 0;
    }

    @Override
    public final boolean hasNext() {
        return this.nextIndex >= 0;
    }

    @Override
    public final Object next() {
        jz owner = this.set;
        if (owner.d != this.expectedModCount) {
            throw new ConcurrentModificationException();
        } else if (hasNext()) {
            int i = this.nextIndex;
            this.lastIndex = i;
            Object[] elements = owner.c;
            Objects.requireNonNull(elements);
            Object element = elements[i];
            int next = this.nextIndex + 1;
            // Reaching owner.e ends the walk by setting -1, which hasNext reads as finished.
            this.nextIndex = next >= owner.e ? -1 : next;
            return element;
        } else {
            ErrorLog.w();
            return null;
        }
    }

    @Override
    public final void remove() {
        jz owner = this.set;
        if (owner.d != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
        kh4.n("no calls to next() since the last call to remove()", this.lastIndex >= 0);
        // Raised before owner.remove, so the iterator stays usable only if that call changes
        // owner.d by exactly 32.
        this.expectedModCount += 32;
        int i = this.lastIndex;
        Object[] elements = owner.c;
        Objects.requireNonNull(elements);
        owner.remove(elements[i]);
        // Steps back so the next call reads the slot the removed element held. After the final
        // element, -1 becomes -2, which hasNext still treats as finished.
        this.nextIndex--;
        this.lastIndex = -1;
    }
}

/*
 * Walks one of four sources, picked by kind: 0 is an IndexedCollection, 1 an Object array, 2 an
 * Iterator with leading items skipped, and any other kind a ViewGroup's children. For kind 2,
 * index counts items still to skip; otherwise it is the next position. Only the view group
 * supports remove.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Iterator over an indexed collection, an array, an iterator that skips leading elements,
 * or the children of a view group.
 */
public class ElementIterator implements Iterator, Resettable {
    public final Object source;
    public final byte kind;
    public int index;

    public ElementIterator(ListHolder lf) {
        this.kind = (byte) 2;
        this.source = lf.items.iterator();
        // Skipping is lazy: the first hasNext or next call discards this many items, stopping
        // early if the iterator runs out.
        this.index = lf.dropCount;
    }

    @Override
    public final boolean hasNext() {
        switch (kind) {
            case 2: {
                Iterator iterator = (Iterator) source;
                // After this loop, index is zero or the underlying iterator is exhausted.
                while (index > 0 && iterator.hasNext()) {
                    iterator.next();
                    index--;
                }
                return iterator.hasNext();
            }
            default: {
                return index < ((ViewGroup) source).getChildCount();
            }
            case 0: {
                return index < ((IndexedCollection) source).getSize();
            }
            case 1: {
                return index < ((Object[]) source).length;
            }
        }
    }

    @Override // java.util.Iterator
    public final Object next() {
        switch (kind) {
            case 2: {
                Iterator iterator = (Iterator) source;
                while (index > 0 && iterator.hasNext()) {
                    iterator.next();
                    index--;
                }
                return iterator.next();
            }
            default: {
                // index moves past the requested slot even when no child is there.
                View childAt = ((ViewGroup) source).getChildAt(index++);
                if (childAt == null) {
                    throw new IndexOutOfBoundsException();
                }
                return childAt;
            }
            case 0: {
                if (!hasNext()) {
                    // If this call returns, next gives null and index stays unchanged.
                    ErrorLog.throwNoSuchElement();
                    return null;
                }
                return ((IndexedCollection) source).get(index++);
            }
            case 1: {
                try {
                    Object obj = ((Object[]) source)[index++];
                    return obj;
                } catch (ArrayIndexOutOfBoundsException e) {
                    // index is restored, so a failed call leaves the position where it was.
                    index--;
                    NoSuchElementException noSuchElementException = new NoSuchElementException(e.getMessage());
                    throw noSuchElementException;
                }
            }
        }
    }

    @Override // java.util.Iterator
    public final void remove() {
        switch (kind) {
            // Removes the child last returned by next and steps index back onto its slot. For
            // example, after next returned child 2, index is 3, so child 2 is removed and index
            // becomes 2, where the former child 3 now sits.
            default: {
                ((ViewGroup) source).removeViewAt(--index);
                return;
            }
            case 0: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
            case 1:
            case 2: {
                throw new UnsupportedOperationException("Operation is not supported for read-only collection");
            }
        }
    }

    public ElementIterator(Object[] c) {
        this.kind = (byte) 1;
        // getClass() makes a null array fail here rather than on first use, and index starts at 0.
        c.getClass();
        this.source = c;
    }

    /**
     * With kind 2 this constructor skips nothing, since index starts at 0.
     */
    public ElementIterator(Object obj, byte b) {
        this.kind = b;
        this.source = obj;
    }
}

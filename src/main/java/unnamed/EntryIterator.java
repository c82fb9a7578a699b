/*
 * Iterates the entries of a two-part sorted map: first the entries held in an indexed array or
 * list, in index order, then the entries of an overflow map through a lazily created iterator.
 * Kind 0 serves SmallSortedMap (entryList, then overflowMap) and kind 1 serves ArraySortedMap
 * (entryArray up to entryCount, then overflowEntries); each constructor fixes the kind. A cursor
 * index and a remove flag let remove() delete whichever entry next() last returned.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.Iterator;
import java.util.Map;

public final class EntryIterator implements Iterator {
    /**
     * Position of the last entry returned from the array part; starts at -1 so the first next()
     * reads slot 0, and keeps counting past the array end while overflow entries are returned.
     */
    public int index;

    /**
     * Set by next() and cleared by remove(), so each returned entry can be removed at most once.
     */
    public boolean canRemove;

    /**
     * Overflow iterator, created on first use; both helpers share it because one instance serves
     * only the single map fixed at construction.
     */
    public Iterator delegate;

    public final AbstractMap map;

    public final byte kind;

    public EntryIterator(SmallSortedMap smallSortedMap) {
        this.kind = 0;
        this.map = smallSortedMap;
        this.index = -1;
    }

    public final Iterator mapIterator() {
        if (this.delegate == null) {
            this.delegate = ((SmallSortedMap) this.map).overflowMap.entrySet().iterator();
        }
        return this.delegate;
    }

    public final Iterator entriesIterator() {
        if (this.delegate == null) {
            this.delegate = ((ArraySortedMap) this.map).overflowEntries.entrySet().iterator();
        }
        return this.delegate;
    }

    @Override
    public final boolean hasNext() {
        switch (this.kind) {
            case 0:
                // Example: with 3 list entries and index 2 the list is used up, so the answer
                // depends on the overflow map; an empty overflow map answers false without
                // creating the iterator.
                if (this.index + 1 >= ((SmallSortedMap) this.map).entryList.size()) {
                    return (((SmallSortedMap) this.map).overflowMap.isEmpty() || !mapIterator().hasNext()) ? false : true;
                }
                return true;
            default:
                if (this.index + 1 >= ((ArraySortedMap) this.map).entryCount) {
                    return (((ArraySortedMap) this.map).overflowEntries.isEmpty() || !entriesIterator().hasNext()) ? false : true;
                }
                return true;
        }
    }

    @Override
    public final Object next() {
        switch (this.kind) {
            case 0:
                this.canRemove = true;
                int i = this.index + 1;
                this.index = i;
                if (i < ((SmallSortedMap) this.map).entryList.size()) {
                    return (Map.Entry) ((SmallSortedMap) this.map).entryList.get(this.index);
                }
                return (Map.Entry) mapIterator().next();
            default:
                this.canRemove = true;
                int i2 = this.index + 1;
                this.index = i2;
                return i2 < ((ArraySortedMap) this.map).entryCount ? (ArrayMapEntry) ((ArraySortedMap) this.map).entryArray[i2] : (Map.Entry) entriesIterator().next();
        }
    }

    @Override
    public final void remove() {
        switch (this.kind) {
            case 0:
                if (!this.canRemove) {
                    Assertions.illegalState("remove() was called before next()");
                    break;
                } else {
                    this.canRemove = false;
                    int capacity = SmallSortedMap.DEFAULT_CAPACITY;
                    ((SmallSortedMap) this.map).checkMutable();
                    // An array entry is removed after stepping index back, so the following next()
                    // reads slot i again instead of moving past it; past the array part the
                    // overflow iterator removes its own current entry.
                    if (this.index < ((SmallSortedMap) this.map).entryList.size()) {
                        SmallSortedMap smallSortedMap = (SmallSortedMap) this.map;
                        int i = this.index;
                        this.index = i - 1;
                        smallSortedMap.removeArrayEntry(i);
                    } else {
                        mapIterator().remove();
                    }
                    break;
                }
            default:
                if (!this.canRemove) {
                    Assertions.illegalState("remove() was called before next()");
                    break;
                } else {
                    this.canRemove = false;
                    ArraySortedMap arrayMap = (ArraySortedMap) this.map;
                    int capacity2 = ArraySortedMap.DEFAULT_CAPACITY;
                    arrayMap.checkMutable();
                    if (this.index < ((ArraySortedMap) this.map).entryCount) {
                        int i3 = this.index;
                        this.index = i3 - 1;
                        ((ArraySortedMap) this.map).removeArrayEntry(i3);
                    } else {
                        entriesIterator().remove();
                    }
                    break;
                }
        }
    }

    public EntryIterator(ArraySortedMap arrayMap) {
        this.kind = 1;
        arrayMap.getClass();
        this.map = arrayMap;
        this.index = -1;
    }
}

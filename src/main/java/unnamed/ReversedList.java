/*
 * Live reversed view of another list, where view index i is backing index size-1-i. Reads, writes
 * and structural changes all go straight to the backing list, so both always show the same
 * elements. Position-based operations (add, listIterator) map through reverseIndex, and
 * element-based ones (get, set, remove) through size-1-index. Sub-lists are reversed views of the
 * matching backing sub-list.
 */
package unnamed;

import java.util.AbstractList;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

public class ReversedList extends AbstractList {
    public final List backingList;

    /**
     * The given list is kept, not copied, so later changes to it show through this view.
     */
    public ReversedList(List list) {
        this.backingList = (List) list;
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final void add(int index, Object element) {
        this.backingList.add(reverseIndex(index), element);
    }

    // Maps a position index of this view to the matching position in the backing list
    public final int reverseIndex(int index) {
        int size = size();
        IndexChecks.checkPositionIndex(index, size);
        return size - index;
    }

    @Override // java.util.AbstractList, java.util.AbstractCollection, java.util.Collection, java.util.List
    public final void clear() {
        this.backingList.clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object get(int index) {
        List list = this.backingList;
        int size = size();
        // With size 3, view index 0 reads backing index 2, the last element.
        IndexChecks.checkElementIndex(index, size);
        return list.get((size - 1) - index);
    }

    @Override // java.util.AbstractCollection, java.lang.Iterable, java.util.Collection
    public final Iterator iterator() {
        // AbstractList's no-argument listIterator starts at position 0, which maps to the end of
        // the backing list.
        return listIterator();
    }

    @Override // java.util.AbstractList, java.util.List
    public final ListIterator listIterator(int index) {
        int reverseIndex = reverseIndex(index);
        ListIterator listIterator = this.backingList.listIterator(reverseIndex);
        return new ReversedListIterator(this, listIterator);
    }

    @Override // java.util.AbstractList, java.util.Collection, java.util.List
    public final Object remove(int index) {
        List list = this.backingList;
        int size = size();
        IndexChecks.checkElementIndex(index, size);
        return list.remove((size - 1) - index);
    }

    @Override // java.util.AbstractList
    public final void removeRange(int fromIndex, int toIndex) {
        // Clearing the reversed sub-list removes the matching backing range in one call.
        subList(fromIndex, toIndex).clear();
    }

    @Override // java.util.AbstractList, java.util.List
    public final Object set(int index, Object element) {
        List list = this.backingList;
        int size = size();
        IndexChecks.checkElementIndex(index, size);
        return list.set((size - 1) - index, element);
    }

    @Override // java.util.AbstractCollection, java.util.Collection, java.util.List
    public final int size() {
        return this.backingList.size();
    }

    @Override // java.util.AbstractList, java.util.List
    public final List subList(int fromIndex, int toIndex) {
        List list = this.backingList;
        // View range [from, to) is the backing range [size-to, size-from). For example, with size
        // 5, [1, 3) maps to backing [2, 4), which is then reversed again.
        IndexChecks.checkPositionIndexes(fromIndex, toIndex, list.size());
        return TaskUtils.asReversed(list.subList(reverseIndex(toIndex), reverseIndex(fromIndex)));
    }
}

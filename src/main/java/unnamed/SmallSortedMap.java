/*
 * Sorted map that keeps up to 16 entries in an array list ordered by key and found by binary
 * search, with further keys placed in a TreeMap overflow. create starts both stores as immutable
 * empty collections, and they are swapped for mutable ones on first write. Every mutator calls
 * checkMutable first. putInternal and removeArrayEntry keep every array key below every overflow
 * key. This ordering lets get, remove and equals try the array before the overflow.
 */
package unnamed;

import java.util.AbstractMap;
import java.util.AbstractSet;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.SortedMap;
import java.util.TreeMap;

public final class SmallSortedMap extends AbstractMap {
    public static final int ZERO = 0;
    public List entryList;
    public Map overflowMap;
    public boolean isImmutable;
    /**
     * Built on the first entrySet call and reused after that.
     */
    public volatile KeySetView entrySetView;
    public Map descendingOverflowMap;

    public static SmallSortedMap create() {
        SmallSortedMap smallSortedMap = new SmallSortedMap();
        smallSortedMap.entryList = Collections.emptyList();
        // Both overflow fields start as the same immutable empty map. getSortedOverflowMap
        // replaces them with a TreeMap and its descending view on the first write.
        smallSortedMap.descendingOverflowMap = smallSortedMap.overflowMap = Collections.emptyMap();
        return smallSortedMap;
    }

    // Binary search over the sorted entry list; a miss returns -(insertion point + 1).
    public final int findIndex(Comparable comparable) {
        // Checking the last entry first makes ascending appends cost a single comparison. For
        // example, with keys [2,5,9], searching for 12 gives compareTo > 0 and returns -(2+2) =
        // -4, which is insertion point 3.
        int size = this.entryList.size() - 1;
        if (size >= 0) {
            int compareTo = comparable.compareTo(((MutableEntry) this.entryList.get(size)).key);
            if (compareTo > 0) {
                return -(size + 2);
            }
            if (compareTo == 0) {
                return size;
            }
        }
        int i = 0;
        while (i <= size) {
            // Binary search over [i, size]; on a miss, i ends at the insertion point. For example,
            // with keys [2,5,9], searching for 6: mid 1 (key 5) moves i to 2, mid 2 (key 9) moves
            // size to 1, the loop ends, and the method returns -(2+1) = -3.
            int i2 = (i + size) / 2;
            int compareTo2 = comparable.compareTo(((MutableEntry) this.entryList.get(i2)).key);
            if (compareTo2 < 0) {
                size = i2 - 1;
            } else if (compareTo2 <= 0) {
                return i2;
            } else {
                i = i2 + 1;
            }
        }
        return -(i + 1);
    }

    public final void checkMutable() {
        if (this.isImmutable) {
            ErrorLog.reportUnsupported();
        }
    }

    public final Map.Entry getArrayEntry(int i) {
        return (Map.Entry) this.entryList.get(i);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final void clear() {
        checkMutable();
        if (!this.entryList.isEmpty()) {
            this.entryList.clear();
        }
        if (!this.overflowMap.isEmpty()) {
            this.overflowMap.clear();
        }
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean containsKey(Object obj) {
        Comparable comparable = (Comparable) obj;
        return findIndex(comparable) >= 0 || this.overflowMap.containsKey(comparable);
    }

    public final Set overflowEntries() {
        // Returns a shared empty set instead of the overflow's view when the overflow has no
        // entries.
        return this.overflowMap.isEmpty() ? Collections.emptySet() : this.overflowMap.entrySet();
    }

    public final SortedMap getSortedOverflowMap() {
        checkMutable();
        // Only an empty overflow that is not yet a TreeMap is replaced, so no entries are
        // discarded. A non-empty overflow is already the TreeMap, because only this method's map
        // ever receives entries.
        if (this.overflowMap.isEmpty() && !(this.overflowMap instanceof TreeMap)) {
            TreeMap treeMap = new TreeMap();
            this.overflowMap = treeMap;
            this.descendingOverflowMap = treeMap.descendingMap();
        }
        return (SortedMap) this.overflowMap;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Set entrySet() {
        if (this.entrySetView == null) {
            this.entrySetView = new KeySetView(this, (byte) 1);
        }
        return this.entrySetView;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SmallSortedMap)) {
            return super.equals(obj);
        }
        SmallSortedMap smallSortedMap = (SmallSortedMap) obj;
        int size = size();
        if (size != smallSortedMap.size()) {
            return false;
        }
        // If the totals match but the array/overflow split differs, the entry sets are compared.
        // Otherwise the arrays are compared pair by pair, in order.
        int size2 = this.entryList.size();
        if (size2 != smallSortedMap.entryList.size()) {
            return ((AbstractSet) entrySet()).equals(smallSortedMap.entrySet());
        }
        for (int i = 0; i < size2; i++) {
            if (!getArrayEntry(i).equals(smallSortedMap.getArrayEntry(i))) {
                return false;
            }
        }
        // When both arrays match but hold fewer entries than the total, the rest sit in the
        // overflow maps, which are compared directly.
        if (size2 != size) {
            return this.overflowMap.equals(smallSortedMap.overflowMap);
        }
        return true;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object get(Object obj) {
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return ((MutableEntry) this.entryList.get(findIndex)).value;
        }
        // A key missing from the array falls through to the overflow, which stays empty while the
        // array holds fewer than 16 entries.
        return this.overflowMap.get(comparable);
    }

    // Keeps at most 16 entries in the array; the rest go to the sorted overflow map.
    public final Object putInternal(Comparable comparable, Object obj) {
        checkMutable();
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            // An existing key keeps its slot; only its value is replaced, and the old value is
            // returned.
            return ((MutableEntry) this.entryList.get(findIndex)).setValue(obj);
        }
        checkMutable();
        // On the first insert, replaces the immutable empty list from create() with a mutable list
        // sized for 16.
        if (this.entryList.isEmpty() && !(this.entryList instanceof ArrayList)) {
            this.entryList = new ArrayList(16);
        }
        int i = -(findIndex + 1);
        // An insertion point of 16 means the key is above every array key, so it goes straight to
        // the overflow.
        if (i >= 16) {
            return getSortedOverflowMap().put(comparable, obj);
        }
        // A full array moves its largest entry, at index 15, into the overflow before inserting,
        // which keeps the array at 16 entries. For example, inserting at index 3 into a full array
        // moves entry 15 out and places the new entry at 3.
        if (this.entryList.size() == 16) {
            MutableEntry mutableEntry = (MutableEntry) this.entryList.remove(15);
            getSortedOverflowMap().put(mutableEntry.key, mutableEntry.value);
        }
        this.entryList.add(i, new MutableEntry(this, comparable, obj));
        return null;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int hashCode() {
        int size = this.entryList.size();
        int i = 0;
        for (int i2 = 0; i2 < size; i2++) {
            i += ((MutableEntry) this.entryList.get(i2)).hashCode();
        }
        if (this.overflowMap.size() > 0) {
            return i + this.overflowMap.hashCode();
        }
        return i;
    }

    public final Object removeArrayEntry(int i) {
        checkMutable();
        Object obj = ((MutableEntry) this.entryList.remove(i)).value;
        // Refills the freed slot with the smallest overflow entry. It is appended at the end
        // because it is larger than every key left in the array.
        if (!this.overflowMap.isEmpty()) {
            Iterator it = getSortedOverflowMap().entrySet().iterator();
            List list = this.entryList;
            Map.Entry entry = (Map.Entry) it.next();
            list.add(new MutableEntry(this, (Comparable) entry.getKey(), entry.getValue()));
            it.remove();
        }
        return obj;
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object put(Object obj, Object obj2) {
        return putInternal((Comparable) obj, obj2);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final Object remove(Object obj) {
        checkMutable();
        Comparable comparable = (Comparable) obj;
        int findIndex = findIndex(comparable);
        if (findIndex >= 0) {
            return removeArrayEntry(findIndex);
        }
        // An empty overflow returns null without being touched.
        if (this.overflowMap.isEmpty()) {
            return null;
        }
        return this.overflowMap.remove(comparable);
    }

    @Override // java.util.AbstractMap, java.util.Map
    public final int size() {
        return this.overflowMap.size() + this.entryList.size();
    }
}

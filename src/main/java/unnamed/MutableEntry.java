/*
 * Entry of a SmallSortedMap holding a comparable key and a replaceable value; entries sort by key,
 * and equality and hashing follow the Map.Entry contract so they agree with entries from other
 * maps.
 */
package unnamed;

import java.util.Map;

public final class MutableEntry implements Map.Entry, Comparable {

    /**
     * Owning map, consulted through checkMutable before any value change.
     */
    public final SmallSortedMap map;
    public final Comparable key;
    public Object value;

    public MutableEntry(SmallSortedMap smallSortedMap, Comparable key, Object value) {
        this.map = smallSortedMap;
        this.key = key;
        this.value = value;
    }

    @Override // java.lang.Comparable
    public final int compareTo(Object obj) {
        return this.key.compareTo(((MutableEntry) obj).key);
    }

    /**
     * Accepts any Map.Entry, comparing key and then value with null-safe equality.
     */
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof Map.Entry)) {
            return false;
        }
        Map.Entry entry = (Map.Entry) other;
        Comparable comparable = this.key;
        Object otherKey = entry.getKey();
        if (comparable == null ? otherKey == null : comparable.equals(otherKey)) {
            Object obj = this.value;
            Object otherValue = entry.getValue();
            return obj == null ? otherValue == null : obj.equals(otherValue);
        }
        return false;
    }

    @Override // java.util.Map.Entry
    public final Object getKey() {
        return this.key;
    }

    @Override // java.util.Map.Entry
    public final Object getValue() {
        return this.value;
    }

    @Override // java.util.Map.Entry
    public final int hashCode() {
        Comparable comparable = this.key;
        int i = 0;
        int hashCode = comparable == null ? 0 : comparable.hashCode();
        Object obj = this.value;
        if (obj != null) {
            i = obj.hashCode();
        }
        return hashCode ^ i;
    }

    @Override // java.util.Map.Entry
    public final Object setValue(Object obj) {
        this.map.checkMutable();
        Object obj2 = this.value;
        this.value = obj;
        return obj2;
    }

    public final String toString() {
        return this.key + "=" + this.value;
    }
}

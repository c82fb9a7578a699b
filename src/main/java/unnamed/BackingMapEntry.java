/*
 * Exposes one slot of a BackingMap as a Map.Entry. The entry keeps the map and an index into its
 * parallel key and value arrays, and reads and writes go straight to those arrays. getKey,
 * getValue and setValue first check that the map's modCount still equals the count captured at
 * construction. equals, hashCode and toString go through the getters, so an entry fails fast once
 * the map's count has moved.
 */
package unnamed;

import java.util.ConcurrentModificationException;
import java.util.Map;

public final class BackingMapEntry implements Map.Entry, MutableEntry {
    public final BackingMap map;
    public final int _index;
    public final int expectedModCount;

    public BackingMapEntry(BackingMap map, int index) {
        map.getClass();
        this.map = map;
        this._index = index;
        // Snapshot of the count; any later change to map.modCount makes every access through this
        // entry throw.
        expectedModCount = map.modCount;
    }

    public final void checkForComodification() {
        if (map.modCount != expectedModCount) {
            throw new ConcurrentModificationException(
                    "The backing map has been modified after this entry was obtained.");
        }
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Equal to any Map.Entry with equal key and value, including entries from other map
            // types.
            if (ObjectUtils.areEqual(entry.getKey(), getKey()) && ObjectUtils.areEqual(entry.getValue(), getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        checkForComodification();
        return map._keys[_index];
    }

    @Override
    public final Object getValue() {
        checkForComodification();
        Object[] values = map._values;
        values.getClass();
        return values[_index];
    }

    @Override
    public final int hashCode() {
        Object key = getKey();
        int i = 0;
        int hashCode = key != null ? key.hashCode() : 0;
        Object value = getValue();
        if (value != null) {
            i = value.hashCode();
        }
        // XOR of the key and value hashes, with null counting as 0; for example, key hash 6 and
        // value hash 3 give 5.
        return i ^ hashCode;
    }

    @Override
    public final Object setValue(Object obj) {
        checkForComodification();
        BackingMap map = this.map;
        // The read-only check runs before the value array can be allocated, so a rejected write
        // changes nothing.
        map.checkIsMutable();
        Object[] values = map._values;
        // The value array is allocated lazily on the first write.
        if (values == null) {
            // The value array is sized to the key array so that every key index has a matching
            // value slot.
            int length = map._keys.length;
            if (length < 0) {
                Errors.fail("capacity must be non-negative.");
                return null;
            }
            values = new Object[length];
            map._values = values;
        }
        int index = _index;
        Object oldValue = values[index];
        values[index] = obj;
        return oldValue;
    }

    @Override
    public final String toString() {
        return getKey() + "=" + getValue();
    }
}

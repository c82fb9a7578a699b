/*
 * Represents a map entry tied to a WeakCache. It keeps its key and a local copy of the value, and
 * setValue writes to the cache before it updates that copy.
 */
package unnamed;

import java.util.Map;

public final class WriteThroughEntry extends BaseMapEntry {
    public final Object key;
    public final WeakCache map;
    public Object value;

    public WriteThroughEntry(WeakCache map, Object key, Object value) {
        super(0);
        this.map = map;
        this.key = key;
        this.value = value;
    }

    @Override
    public final boolean equals(Object obj) {
        if (obj instanceof Map.Entry) {
            Map.Entry entry = (Map.Entry) obj;
            // Compares the key and value with equals against any Map.Entry, so a null key or value
            // in this entry throws NullPointerException.
            if (this.key.equals(entry.getKey()) && this.value.equals(entry.getValue())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }

    @Override
    public final Object getValue() {
        return this.value;
    }

    @Override
    public final int hashCode() {
        // XORs the key and value hashes, the same rule Map.Entry uses, so entries that are equal
        // under equals hash the same.
        return this.key.hashCode() ^ this.value.hashCode();
    }

    @Override
    public final Object setValue(Object obj) {
        // Writes the new value through to the backing map.
        Object put = this.map.put(this.key, obj);
        // The value returned is the result of the map's put, not the old local value.
        this.value = obj;
        return put;
    }
}

/*
 * Keeps metadata as ordered key-value pairs in one flat array and finds keys by a linear scan.
 * putEntry appends or overwrites, keyAt and valueAt read by pair index, and get casts the value it
 * finds to the key's valueType.
 */
package unnamed;

import java.util.Arrays;

public final class KeyValueMetadata extends MenuUtils {
    // keys at even indices, each followed by its value
    public Object[] entries;
    public int size;

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final EntryKey keyAt(int index) {
        // Only the upper bound is checked; pair i sits in array slots 2i and 2i+1.
        if (index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        return (EntryKey) this.entries[index << 1];
    }

    @Override
    public final Object valueAt(int index) {
        if (index >= this.size) {
            throw new IndexOutOfBoundsException();
        }
        return this.entries[(index << 1) + 1];
    }

    @Override
    public final Object get(EntryKey key) {
        // When a key is repeated, the first stored pair is the one returned.
        int indexOfKey = indexOfKey(key);
        if (indexOfKey != -1) {
            Object obj = this.entries[(indexOfKey << 1) + 1];
            return key.valueType.cast(obj);
        }
        return null;
    }

    public final void putEntry(EntryKey key, Object value) {
        int indexOfKey;
        // A non-repeated key replaces its existing value in place, while a repeated key always
        // appends, so several pairs can share one key.
        if (!key.repeated) {
            indexOfKey = indexOfKey(key);
            if (indexOfKey != -1) {
                this.entries[(indexOfKey << 1) + 1] = value;
                return;
            }
        }
        int i = this.size + 1;
        Object[] objArr = this.entries;
        int length = objArr.length;
        // The array doubles when the new pair would not fit: with length 4 and size 2, adding
        // needs 6 slots, and 6 > 4, so it grows to 8.
        if ((i << 1) > length) {
            objArr = Arrays.copyOf(objArr, length << 1);
            this.entries = objArr;
        }
        int i2 = this.size;
        int i3 = i2 << 1;
        objArr[i3] = key;
        objArr[i3 + 1] = value;
        this.size = i2 + 1;
    }

    public final int indexOfKey(EntryKey key) {
        for (int i = 0; i < this.size; i++) {
            if (this.entries[i << 1].equals(key)) {
                return i;
            }
        }
        return -1;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("Metadata{");
        for (int i = 0; i < this.size; i++) {
            sb.append(" '");
            sb.append(keyAt(i));
            sb.append("': ");
            sb.append(valueAt(i));
        }
        sb.append(" }");
        return sb.toString();
    }
}

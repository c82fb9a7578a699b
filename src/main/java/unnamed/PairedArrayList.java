/*
 * Exposes one side of an array of interleaved pairs as a list: element i is read from slot 2i, or
 * from slot 2i+1 when valueFirst is set.
 */
package unnamed;

import java.util.Objects;

public final class PairedArrayList extends IndexedListBase {

    public final transient Object[] items;
    public final transient boolean valueFirst;
    public final transient int length;

    public PairedArrayList(Object[] array, int valueInFirstElement, int length) {
        super((byte) 2);
        this.items = array;
        this.valueFirst = valueInFirstElement != 0;
        this.length = length;
    }

    @Override
    public final Object get(int index) {
        // Bounds are checked against length, the number of pairs, not the array size.
        Checks.checkElementIndex(index, length);

        // With valueFirst, index 3 reads items[7]; without it, items[6].
        int adjustedIndex = (index << 1) + (valueFirst ? 1 : 0);

        Object item = items[adjustedIndex];
        // A null slot throws NullPointerException instead of being returned.
        Objects.requireNonNull(item);
        return item;
    }

    @Override
    public final int size() {
        return length;
    }
}

/*
 * Array-backed List whose elements array is the storage and whose size counts the leading slots in
 * use, with the array length as capacity. Every mutator calls checkMutable first and bumps
 * modCount. Indexed access goes through checkIndex against size, not capacity. EMPTY_LIST shares
 * the zero-length EMPTY_ELEMENTS array and is built with mutability off. copyWithCapacity makes a
 * resized mutable copy.
 */
package unnamed;

import java.util.Arrays;
import java.util.List;
import java.util.RandomAccess;

public final class MutableObjectArrayList extends BaseMutableList implements RandomAccess {
    public static final Object[] EMPTY_ELEMENTS = new Object[0];
    public static final MutableObjectArrayList EMPTY_LIST = new MutableObjectArrayList(EMPTY_ELEMENTS, 0, false);
    public Object[] elements;
    public int size;

    public MutableObjectArrayList(Object[] items, int size, boolean mutable) {
        super(mutable);
        this.elements = items;
        this.size = size;
    }

    @Override
    public final void add(int index, Object element) {
        checkMutable();
        // Insert positions run from 0 to size inclusive, so index equal to size appends.
        if (index < 0 || index > this.size) {
            Assertions.indexOutOfBounds(StringFormat.concat(index, this.size, "Index:", ", Size:"));
            return;
        }
        int i = index + 1;
        Object[] current = this.elements;
        // With spare capacity the tail moves right by one in place: size 3 and index 1 copy slots
        // 1..2 to 2..3.
        if (this.size < current.length) {
            System.arraycopy(current, index, current, i, this.size - index);
        } else {
            // When full, a larger array sized by StringFormat.growSize receives the head and the
            // shifted tail in two copies, leaving the slot at index free.
            int newCapacity = StringFormat.growSize(current.length, 3, 2, 1, 10);
            Object[] grown = new Object[newCapacity];
            System.arraycopy(this.elements, 0, grown, 0, index);
            System.arraycopy(this.elements, index, grown, i, this.size - index);
            this.elements = grown;
        }
        this.elements[index] = element;
        this.size++;
        modCount++;
    }

    public final void checkIndex(int index) {
        if (index < 0 || index >= this.size) {
            Assertions.indexOutOfBounds(StringFormat.concat(index, this.size, "Index:", ", Size:"));
        }
    }

    @Override
    public final boolean equals(Object other) {
        if (other == this) {
            return true;
        }
        if (!(other instanceof List)) {
            return false;
        }
        // Lists without RandomAccess fall back to the superclass's equals; only RandomAccess lists
        // are compared here by index.
        if (!(other instanceof RandomAccess)) {
            return super.equals(other);
        }
        int i = this.size;
        if (i != ((List) other).size()) {
            return false;
        }
        // Another instance is compared straight through its array; both arrays are read only up to
        // the shared size, so spare capacity never matters.
        if (other instanceof MutableObjectArrayList) {
            MutableObjectArrayList objectList = (MutableObjectArrayList) other;
            for (int i2 = 0; i2 < i; i2++) {
                if (!this.elements[i2].equals(objectList.elements[i2])) {
                    return false;
                }
            }
            return true;
        }
        List list = (List) other;
        for (int i2 = 0; i2 < i; i2++) {
            if (!this.elements[i2].equals(list.get(i2))) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Object get(int index) {
        checkIndex(index);
        return this.elements[index];
    }

    @Override
    public final int hashCode() {
        // Applies the 31 * h + e scheme of List.hashCode over the used slots only.
        int hashCode = 1;
        for (int i = 0; i < this.size; i++) {
            hashCode = (hashCode * 31) + this.elements[i].hashCode();
        }
        return hashCode;
    }

    @Override
    public final ListIterable copyWithCapacity(int index) {
        // The requested capacity may not drop below size. Capacity 0, reachable only for an empty
        // list, reuses EMPTY_ELEMENTS. Size 3 with capacity 10 yields a mutable copy with 7 spare
        // slots.
        if (index < this.size) {
            ArgumentChecks.fail();
            return null;
        }
        return new MutableObjectArrayList(index == 0 ? EMPTY_ELEMENTS : Arrays.copyOf(this.elements, index), this.size, true);
    }

    @Override
    public final Object remove(int index) {
        checkMutable();
        checkIndex(index);
        Object obj = this.elements[index];
        // Removing the last element needs no shift; otherwise size 4 and index 1 move slots 2..3
        // down to 1..2.
        if (index < this.size - 1) {
            Object[] current = this.elements;
            System.arraycopy(current, index + 1, current, index, (this.size - index) - 1);
        }
        this.size--;
        modCount++;
        return obj;
    }

    @Override
    public final Object set(int index, Object element) {
        checkMutable();
        checkIndex(index);
        Object obj = this.elements[index];
        this.elements[index] = element;
        modCount++;
        return obj;
    }

    @Override
    public final int size() {
        return this.size;
    }

    @Override
    public final boolean add(Object element) {
        checkMutable();
        int i = this.size;
        Object[] current = this.elements;
        // Appending grows only when size equals the array length, and the copy keeps every element
        // at its index.
        if (i == current.length) {
            int newCapacity = StringFormat.growSize(i, 3, 2, 1, 10);
            Object[] copy = Arrays.copyOf(this.elements, newCapacity);
            this.elements = copy;
        }
        Object[] target = this.elements;
        int i2 = this.size;
        this.size = i2 + 1;
        target[i2] = element;
        modCount++;
        return true;
    }
}

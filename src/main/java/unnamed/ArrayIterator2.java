/*
 * Iterator base over an eu1 whose slot array c marks removed slots with negative values.
 * skipRemoved moves index past those slots, and hasNext compares index with eu1's f. remove
 * deletes the slot at lastIndex, but only while eu1's h still equals expectedModCount. readShort
 * instead treats map as a ByteBuffer, with lastIndex as the base offset and expectedModCount as
 * the bound.
 */
package unnamed;

import java.nio.ByteBuffer;
import java.util.ConcurrentModificationException;

public abstract class ArrayIterator2 {
    public int index;
    public int lastIndex;
    public int expectedModCount;
    public Object map;

    public ArrayIterator2() {
        if (CallbackAdapter.instance == null) {
            CallbackAdapter.instance = new CallbackAdapter((byte) 19);
        }
    }

    public final int readShort(int i) {
        // Reads past the bound give 0 instead of throwing; e.g. with base 8 and bound 4,
        // readShort(2) reads offset 10 and readShort(4) returns 0.
        if (i < this.expectedModCount) {
            return ((ByteBuffer) this.map).getShort(this.lastIndex + i);
        }
        return 0;
    }

    public final void checkForComodification() {
        if (((eu1) this.map).h != this.expectedModCount) {
            throw new ConcurrentModificationException();
        }
    }

    public final void skipRemoved() {
        while (true) {
            int i = this.index;
            eu1 eu1Map = (eu1) this.map;
            if (i >= eu1Map.f || eu1Map.c[i] >= 0) {
                return;
            } else {
                this.index = i + 1;
            }
        }
    }

    public final boolean hasNext() {
        return this.index < ((eu1) this.map).f;
    }

    public final void remove() {
        eu1 eu1Map = (eu1) this.map;
        checkForComodification();
        if (this.lastIndex != -1) {
            eu1Map.c();
            eu1Map.l(this.lastIndex);
            // Setting -1 makes a second remove fail until lastIndex is set again.
            this.lastIndex = -1;
            this.expectedModCount = eu1Map.h;
            return;
        }
        Assertions.fail("Call next() before removing element from the iterator.");
    }

    public ArrayIterator2(int i) {
    }
}

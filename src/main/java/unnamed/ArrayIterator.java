/*
 * Walks the slots of a BackingMap and, depending on kind, yields a per-slot entry object, the
 * slot's key or the slot's value. skipEmptySlots is called once at construction and again after
 * every element returned.
 */
package unnamed;

import java.util.Iterator;

public final class ArrayIterator extends ArrayIterator2 implements Iterator, MappedMarker {
    /**
     * 0 yields a BackingMapEntry per slot, 1 yields keys[slot], and any other value yields
     * values[slot]. The three branches of next are otherwise the same.
     */
    public final byte kind;
    public ArrayIterator(BackingMap backingMap, byte kind) {
        super(0);
        this.kind = kind;
        this.backing = backingMap;
        // -1 marks that next has not returned an element yet.
        lastReturned = -1;
        // The map's modCount is taken once here, and checkModCount runs at the start of every next
        // call.
        expectedModCount = backingMap.modCount;
        // Runs before the first next, so the cursor already sits where skipEmptySlots leaves it.
        skipEmptySlots();
    }
    @Override
    public final Object next() {
        Object obj = null;
        switch (this.kind) {
            case 0:
                checkModCount();
                int cursor = this.cursor;
                BackingMap backingMap = (BackingMap) backing;
                if (cursor < backingMap.length) {
                    this.cursor = cursor + 1;
                    this.lastReturned = cursor;
                    // The entry gets the map and the slot index; for example, slot 3 gives new
                    // BackingMapEntry(map, 3).
                    obj = new BackingMapEntry(backingMap, cursor);
                    skipEmptySlots();
                } else {
                    // When the cursor is at or past length, the error goes to
                    // ErrorLog.noSuchElement, and if that returns, next returns null.
                    ErrorLog.noSuchElement();
                }
                return obj;
            case 1:
                checkModCount();
                int cursor2 = this.cursor;
                BackingMap backingMap2 = (BackingMap) backing;
                if (cursor2 < backingMap2.length) {
                    this.cursor = cursor2 + 1;
                    this.lastReturned = cursor2;
                    obj = backingMap2.keys[cursor2];
                    skipEmptySlots();
                } else {
                    ErrorLog.noSuchElement();
                }
                return obj;
            default:
                checkModCount();
                int cursor3 = this.cursor;
                BackingMap backingMap3 = (BackingMap) backing;
                if (cursor3 < backingMap3.length) {
                    this.cursor = cursor3 + 1;
                    this.lastReturned = cursor3;
                    Object[] objArr = backingMap3.values;
                    obj = objArr[this.lastReturned];
                    skipEmptySlots();
                } else {
                    ErrorLog.noSuchElement();
                }
                return obj;
        }
    }
}

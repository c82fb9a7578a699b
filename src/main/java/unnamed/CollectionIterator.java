/*
 * Walks an indexed source from position 0 up to a size captured at construction. Six constructors
 * set kind 0 to 5 for ByteSource, ByteView, IndexedArray, IndexedList, IndexedTable and
 * IndexedSequence, and next casts target back by kind to read one element, boxing the two byte
 * kinds as Byte. Past the end, next calls ErrorLog.noSuchElement and returns null if that call
 * returns. Because size is fixed up front, later changes to the source's length are not reflected
 * in the count. remove throws UnsupportedOperationException for every kind.
 */
package unnamed;

import java.util.Iterator;

// Iterates by index over one of several collection types; kind tells which one target holds.
public final class CollectionIterator implements Iterator {
  public final byte kind;
  public final Object target;
  /**
   * Index of the next element to return; it only grows, by one per successful next.
   */
  public int index;
  public final int size;

  public CollectionIterator(IndexedArray indexedArray) {
    this.kind = 2;
    this.target = indexedArray;
    this.index = 0;
    this.size = indexedArray.size();
  }

  @Override
  public final boolean hasNext() {
    // Every branch is the same test, so kind plays no part in hasNext.
    switch (this.kind) {
      case 0:
        return this.index < this.size;
      case 1:
        return this.index < this.size;
      case 2:
        return this.index < this.size;
      case 3:
        return this.index < this.size;
      case 4:
        return this.index < this.size;
      default:
        return this.index < this.size;
    }
  }

  @Override
  public final Object next() {
    switch (this.kind) {
      case 0:
        int i = this.index;
        // Example: with size 3, calls return elements 0, 1 and 2; the fourth call finds index 3
        // and reaches noSuchElement without moving index.
        if (i < this.size) {
          this.index = i + 1;
          return Byte.valueOf(((ByteSource) this.target).byteAt(i));
        }
        ErrorLog.noSuchElement();
        return null;
      case 1:
        int i2 = this.index;
        if (i2 < this.size) {
          this.index = i2 + 1;
          return Byte.valueOf(((ByteView) this.target).byteAt(i2));
        }
        ErrorLog.noSuchElement();
        return null;
      case 2:
        int i3 = this.index;
        if (i3 < this.size) {
          this.index = i3 + 1;
          // Kind 2 returns the IndexedArray element as is, without boxing.
          return ((IndexedArray) this.target).get(i3);
        }
        ErrorLog.noSuchElement();
        return null;
      case 3:
        int i4 = this.index;
        if (i4 < this.size) {
          this.index = i4 + 1;
          return ((IndexedList) this.target).get(i4);
        } else {
          ErrorLog.noSuchElement();
          return null;
        }
      case 4:
        int i5 = this.index;
        if (i5 < this.size) {
          this.index = i5 + 1;
          return ((IndexedTable) this.target).get(i5);
        }
        ErrorLog.noSuchElement();
        return null;
      default:
        int i6 = this.index;
        if (i6 < this.size) {
          this.index = i6 + 1;
          return ((IndexedSequence) this.target).get(i6);
        }
        ErrorLog.noSuchElement();
        return null;
    }
  }

  @Override
  public final void remove() {
    switch (this.kind) {
      case 0:
        throw new UnsupportedOperationException();
      case 1:
        throw new UnsupportedOperationException();
      case 2:
        throw new UnsupportedOperationException();
      case 3:
        throw new UnsupportedOperationException();
      case 4:
        throw new UnsupportedOperationException();
      default:
        throw new UnsupportedOperationException();
    }
  }

  public CollectionIterator(IndexedList indexedList) {
    this.kind = 3;
    this.target = indexedList;
    this.index = 0;
    this.size = indexedList.size();
  }

  public CollectionIterator(IndexedTable indexedTable) {
    this.kind = 4;
    this.target = indexedTable;
    this.index = 0;
    this.size = indexedTable.size();
  }

  public CollectionIterator(IndexedSequence indexedSequence) {
    this.kind = 5;
    this.target = indexedSequence;
    this.index = 0;
    this.size = indexedSequence.size();
  }

  /**
   * Kind 0: next boxes each byteAt result as a Byte.
   */
  public CollectionIterator(ByteSource byteSource) {
    this.kind = 0;
    this.target = byteSource;
    this.index = 0;
    this.size = byteSource.size();
  }

  /**
   * Kind 1: next also boxes byteAt results, read from a ByteView.
   */
  public CollectionIterator(ByteView byteView) {
    this.kind = 1;
    this.target = byteView;
    this.index = 0;
    this.size = byteView.size();
  }
}

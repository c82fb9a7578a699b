/*
 * Presents a window of length elements starting at offset inside another ImmutableArrayList
 * without copying anything. Reads are bounds-checked against the window, then shifted by offset
 * into the backing list. startIndex and endIndex locate the window within the backing list's
 * internal array, and further sublists are cut directly from the backing list, so nesting never
 * chains views.
 */
package unnamed;

public final class ImmutableSubList extends ImmutableArrayList {

   public final transient int offset;
   public final transient int length;
   public final ImmutableArrayList backingList;

   /**
    * Offset and length are stored unchecked; callers must pass a range that fits inside the
    * backing list, because only get and subList validate indices.
    */
   public ImmutableSubList(ImmutableArrayList immutableList, int i, int i2) {
      super((byte) 2);
      this.backingList = immutableList;
      this.offset = i;
      this.length = i2;
   }

   @Override
   public final int endIndex() {
      // Measured in the shared array: a backing list starting at 3 with offset 2 and length 4
      // gives startIndex 5 and endIndex 9.
      return this.backingList.startIndex() + this.offset + this.length;
   }

   @Override
   public final Object get(int index) {
      // Checking against length first stops index 0..length-1 from reaching backing elements
      // outside the window.
      IndexChecks.checkElementIndex(index, this.length);
      return this.backingList.get(index + this.offset);
   }

   @Override
   public final int startIndex() {
      return this.backingList.startIndex() + this.offset;
   }

   @Override
   public final int size() {
      return this.length;
   }

   @Override
   public final Object[] internalArray() {
      // Returns the backing list's array, which is what startIndex and endIndex index into.
      return this.backingList.internalArray();
   }

   @Override
   public final ImmutableArrayList subList(int i, int i2) {
      IndexChecks.checkRange(i, i2, this.length);
      // Rebases onto the backing list instead of wrapping this view: with offset 2, subList(1, 3)
      // becomes backingList.subList(3, 5).
      return this.backingList.subList(i + this.offset, i2 + this.offset);
   }

}

/*
 * Every index-based call maps position i to size - 1 - i in original, so the view never copies
 * elements. reverse hands back original itself.
 */
package unnamed;

/** Reversed view of a {@link FixedList}. */
public final class ReversedImmutableList extends FixedList {

  /** Original. */
  public final transient FixedList original;

  public ReversedImmutableList(FixedList forward) {
    super((byte)1);
    this.original = forward;
  }

  @Override
  public final FixedList reverse() {
    return original;
  }

  @Override
  public final boolean contains(Object object) {
    return original.contains(object);
  }

  @Override
  public final int indexOf(Object object) {
    // The last match going forward becomes the first match in reverse; for example, with size 5
    // and lastIndexOf 3, indexOf returns 1.
    int index = original.lastIndexOf(object);
    return (index >= 0) ? original.size() - 1 - index : -1;
  }

  @Override
  public final int lastIndexOf(Object object) {
    int index = original.indexOf(object);
    return (index >= 0) ? original.size() - 1 - index : -1;
  }

  @Override
  public final FixedList subList(int fromIndex, int toIndex) {
    IndexChecks.checkPositionIndexes(fromIndex, toIndex, original.size());
    // The reversed range [from, to) is forward [size - to, size - from), reversed again; for
    // example, with size 5, range 1..3 takes forward 2..4.
    return original.subList(original.size() - toIndex, original.size() - fromIndex).reverse();
  }

  @Override
  public final Object get(int index) {
    // The index is checked against the original size before it is mirrored, so an out-of-range
    // index fails here and is never mapped.
    IndexChecks.checkElementIndex(index, original.size());
    return original.get(original.size() - 1 - index);
  }

  @Override
  public final int size() {
    return original.size();
  }
}

/*
 * Read-only list iterator over cursor positions 0 to size; subclasses supply get(i), and this
 * class moves the cursor. index is the position of the next element, so previous returns get(index
 * - 1) after moving back. set and add always throw UnsupportedOperationException.
 */
package unnamed;

import java.util.ListIterator;

public abstract class IndexedListIterator extends ListIteratorBase implements ListIterator
{
  public int index;
  public final int size;

  public IndexedListIterator(int size, int position)
  {
    super((byte) 0);
    // Rejects a start position outside 0..size; a position equal to size starts at the end.
    PositionChecks.checkPositionIndex(position, size);
    this.size = size;
    this.index = position;
  }

  @Override
  public final boolean hasNext()
  {
    return index < size;
  }

  @Override
  public final boolean hasPrevious()
  {
    return index > 0;
  }

  @Override
  public final Object next()
  {
    if(hasNext())
      return get(index++);

    // At the end the cursor does not move: ErrorLog.reportUnexpectedEnd is called and, if it
    // returns, null is the result.
    ErrorLog.reportUnexpectedEnd();
    return null;
  }

  @Override
  public final int nextIndex()
  {
    return index;
  }

  @Override
  public final Object previous()
  {
    if(hasPrevious())
      return get(--index);

    ErrorLog.reportUnexpectedEnd();
    return null;
  }

  @Override
  public final int previousIndex()
  {
    // Gives -1 at the start, as ListIterator requires.
    return index - 1;
  }

  @Override
  public final void set(Object e)
  {
    throw new UnsupportedOperationException();
  }

  public abstract Object get(int i);

  @Override
  public final void add(Object e)
  {
    throw new UnsupportedOperationException();
  }
}

/*
 * Combines List with the RandomAccess marker so that one type declares both.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public interface RandomAccessList<E> extends List<E>, RandomAccess {
}

/*
 * ReversedList over the given list, marked RandomAccess for index-based callers.
 */
package unnamed;

import java.util.List;
import java.util.RandomAccess;

public final class RandomAccessList3 extends ReversedList implements RandomAccess {
    public RandomAccessList3(List list) {
        super(list);
    }
}

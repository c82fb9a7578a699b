/*
 * Base for lists that are fixed in size and RandomAccess, passing false to BaseMutableList.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class FixedRandomAccessList extends BaseMutableList implements RandomAccess, FixedSizeList {
    protected FixedRandomAccessList() {
        super(false);
    }
}

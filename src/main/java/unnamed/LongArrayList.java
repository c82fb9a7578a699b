/*
 * Base for a mutable, random-access list backed by a public long array.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class LongArrayList extends BaseMutableList implements RandomAccess {
    public long[] values;

    public abstract long getValue(int i);

    public abstract void setValue(long j);
}

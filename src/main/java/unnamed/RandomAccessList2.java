/*
 * Marks BaseList subclasses as RandomAccess and builds the base with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class RandomAccessList2 extends BaseList implements RandomAccess {
    protected RandomAccessList2() {
        super(false);
    }
}

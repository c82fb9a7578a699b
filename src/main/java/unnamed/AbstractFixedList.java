/*
 * Abstract list base that adds the RandomAccess marker and ListContract, always constructing its
 * parent with false.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractFixedList extends BaseImmutableList implements RandomAccess, ListContract {
    protected AbstractFixedList() {
        super(false);
    }
}

/*
 * Mutable list base marked RandomAccess that passes false to its superclass constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList extends AbstractMutableList implements RandomAccess {
    protected AbstractRandomList() {
        super(false);
    }
}

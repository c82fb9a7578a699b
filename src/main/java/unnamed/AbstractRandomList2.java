/*
 * Abstract list base that marks its subclasses as RandomAccess and always passes false to the
 * BaseList constructor.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomList2 extends BaseList implements RandomAccess {

    // ---= Constructors =---

    /** Default constructor. */
    protected AbstractRandomList2() {
        super(false);
    }
}

/*
 * Marks BaseList subclasses as RandomAccess lists and adds no members of its own.
 */
package unnamed;

import java.util.RandomAccess;

public abstract class AbstractRandomAccessList extends BaseList implements RandomAccess {

}

package unnamed;

import java.util.Iterator;

/**
 * A collection of monitors callers look into.
 */
public interface CallbackList {
    boolean contains(Object o);

    Iterator iterator();
}

/*
 * A list that also exposes a single value and a separate list of items.
 */
package unnamed;

import java.util.List;

public interface ValueList extends List {
    Object getValue();

    List getItems();
}

/*
 * A List extended with one method, toArrayCopy, declared to return Object.
 */
package unnamed;

import java.util.List;

public interface SnapshotList extends List {
    Object toArrayCopy();
}

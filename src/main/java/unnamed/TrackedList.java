/*
 * List type that is also Trackable, adding no members of its own.
 */
package unnamed;

import java.util.List;

public interface TrackedList extends List, Trackable {}

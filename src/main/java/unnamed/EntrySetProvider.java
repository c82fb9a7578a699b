/*
 * Declares one method that returns a set of entries.
 */
package unnamed;

import java.util.Set;

public interface EntrySetProvider {
    Set getEntries();
}

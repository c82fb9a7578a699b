/*
 * Adds no members to Callable; implementing it means providing call().
 */
package unnamed;

import java.util.concurrent.Callable;

public interface ComputableTask extends Callable {
}

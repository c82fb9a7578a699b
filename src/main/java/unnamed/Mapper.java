/*
 * A java.util.function.Function under this package's own name.
 */
package unnamed;

import java.util.function.Function;

public interface Mapper extends Function {}

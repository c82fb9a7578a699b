/*
 * Builds a static hash set of the default NameSource's names for membership checks.
 */
package unnamed;

import java.util.Arrays;
import java.util.HashSet;

public abstract class KnownTypes {
    
    public static final HashSet knownNames = new HashSet(Arrays.asList(NameSource.DEFAULT.getNames()));
}

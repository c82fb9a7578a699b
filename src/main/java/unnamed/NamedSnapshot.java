/*
 * ValueKey subclass that passes all nine constructor arguments up unchanged and also keeps name in
 * its own final field, which the final getName override returns.
 */
package unnamed;

import android.os.Bundle;

import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public class NamedSnapshot extends ValueKey {
    public final String name;

    public NamedSnapshot(final String name, final LinkedHashSet tags, final String baseUrl,
                         final LinkedHashMap query, final Bundle arrangeValues,
                         final HashSet componentIds, final HashSet globalProps,
                         final LinkedHashMap idMap, final String database) {
        super(name, tags, baseUrl, query, arrangeValues, componentIds, globalProps, idMap, database);

        this.name = name;
    }

    //@formatter:off
    @Override public final String getName() {return name;}
    //@formatter:on
}

/*
 * Class initialisation sets MAX_VALUE_INDEX to 0 and builds a FieldVisitor over the single
 * DefaultKey, copying its two maps into local hash maps.
 */
package unnamed;

import java.util.Collections;
import java.util.HashMap;

public abstract class FlashTypeMaps {
    public static final int MAX_VALUE_INDEX;

    static {
        MAX_VALUE_INDEX = 0;
        FieldVisitor names = VisitorFactory.create(Collections.singleton(DefaultKey.INSTANCE));
        HashMap map = new HashMap<>();
        HashMap map1 = new HashMap<>();
        map.putAll(names.first);
        map1.putAll(names.second);
    }
}

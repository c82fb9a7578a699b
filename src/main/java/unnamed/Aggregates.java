package unnamed;

import java.util.Collection;
import java.util.Collections;

/** kotlin.collections' max of a float list under the name the padding editor calls it by. */
public final class Aggregates {
    private Aggregates() {
    }

    public static float maxOf(Iterable values) {
        return ((Number) Collections.max((Collection<Float>) values)).floatValue();
    }
}

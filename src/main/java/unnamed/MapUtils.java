package unnamed;

import java.util.AbstractMap;

public final class MapUtils {
    /** Merges the entries of source into target, copying target first when it is not mutable. */
    public static MutableProtoMap mergeMaps(Object target, Object source) {
        MutableProtoMap merged = (MutableProtoMap) target;
        AbstractMap other = (MutableProtoMap) source;
        if (!other.isEmpty()) {
            if (!merged.isMutable) {
                merged = merged.mutableCopy();
            }
            merged.ensureMutable();
            if (!other.isEmpty()) {
                merged.putAll(other);
            }
        }
        return merged;
    }
}

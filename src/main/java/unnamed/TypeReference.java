package unnamed;

import java.lang.reflect.Type;

/**
 * The type a JsonSerializer reads a value as.
 */
public final class TypeReference<T> {
    public final Type type;

    public TypeReference(Class<T> type) {
        this.type = type;
    }
}

/*
 * Builds an empty EnumMap or EnumSet for a Gson-declared generic type, picking which one by the
 * kind byte given at construction. The enum class comes from the first type argument, which must
 * be a plain Class. A raw type, a wildcard or a type variable is rejected with JsonIOException
 * instead of producing an untyped collection.
 */
package unnamed;

import com.google.gson.JsonIOException;
import com.google.gson.internal.ObjectConstructor;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.EnumMap;
import java.util.EnumSet;

public final class EnumCollectionFactory implements ObjectConstructor
{
    public final byte kind;
    public final Type type;

    public EnumCollectionFactory(final Type type, final byte kind) {
        this.kind = kind;
        this.type = type;
    }

    @Override
    public final Object construct() {
        // Only kind 0 builds an EnumMap; every other byte value falls to the EnumSet branch.
        switch (this.kind) {
            default: {
                final Type type = this.type;
                if (!(type instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumSet type: " + type);
                }
                // For EnumSet<Color> this is Color.class; a type variable or wildcard argument is
                // not a Class and is rejected below.
                final Type type2 = ((ParameterizedType)type).getActualTypeArguments()[0];
                if (type2 instanceof Class) {
                    return EnumSet.noneOf((Class)type2);
                }
                throw new JsonIOException("Invalid EnumSet type: " + type);
            }
            case 0: {
                final Type type3 = this.type;
                if (!(type3 instanceof ParameterizedType)) {
                    throw new JsonIOException("Invalid EnumMap type: " + type3);
                }
                // For EnumMap<K, V> only K, the key type, supplies the enum class; V plays no
                // part.
                final Type type4 = ((ParameterizedType)type3).getActualTypeArguments()[0];
                if (type4 instanceof Class) {
                    return new EnumMap((Class)type4);
                }
                throw new JsonIOException("Invalid EnumMap type: " + type3);
            }
        }
    }
}

/*
 * Builds JSON type adapters for Collection types when kind is 0 and for Map types for any other
 * kind. It returns null when the requested raw type is not of that family. The element, key and
 * value types are resolved from the type's Collection or Map supertype. Each one gets an adapter
 * from the context, wrapped in an AdapterWrapper, and an ObjectConstructor from
 * constructorConstructor supplies the instance to fill.
 */
package unnamed;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.Collection;
import java.util.Map;
import java.util.Properties;

public final class CollectionMapTypeAdapterFactory implements TypeAdapterFactory {
    public final byte kind;
    public final IntSpinnerCallback constructorConstructor;

    public CollectionMapTypeAdapterFactory(IntSpinnerCallback constructorConstructor, byte kind) {
        this.kind = kind;
        this.constructorConstructor = constructorConstructor;
    }

    @Override
    public final JsonTypeAdapter2 create(GsonContext context, TypeToken type) {
        JsonTypeAdapter2 elementTypeAdapter = null;
        switch (this.kind) {
            case 0: {
                Type collectionType = type.b;
                Class rawType = type.a;
                if (Collection.class.isAssignableFrom(rawType)) {
                    Type elementType = Object.class;
                    // For ArrayList<String> this resolves to Collection<String>, giving String
                    // elements. A raw collection is not parameterized, so its elements fall back
                    // to Object.
                    Type collectionSuperType = IntUtils.resolveSupertype(collectionType, rawType, Collection.class);
                    if (collectionSuperType instanceof ParameterizedType) {
                        elementType = ((ParameterizedType) collectionSuperType).getActualTypeArguments()[0];
                    }
                    TypeToken typeToken = new TypeToken(elementType);
                    JsonTypeAdapter2 delegate = context.getAdapter(typeToken);
                    AdapterWrapper wrappedAdapter = new AdapterWrapper(context, delegate, elementType, (byte) 2);
                    ObjectConstructor construct = this.constructorConstructor.getConstructor(type, false);
                    elementTypeAdapter = new CollectionTypeAdapter((byte) 0, wrappedAdapter, construct);
                }
                return elementTypeAdapter;
            }
            default: {
                JsonTypeAdapter2 wrappedAdapter2 = null;
                Type mapType = type.b;
                Class rawType2 = type.a;
                if (Map.class.isAssignableFrom(rawType2)) {
                    Type[] types;
                    // Properties is checked first, so its entries are typed String to String
                    // whatever its generic supertype says.
                    if (Properties.class.isAssignableFrom(rawType2)) {
                        types = new Type[]{String.class, String.class};
                    } else {
                        Type mapSuperType = IntUtils.resolveSupertype(mapType, rawType2, Map.class);
                        if (mapSuperType instanceof ParameterizedType) {
                            types = ((ParameterizedType) mapSuperType).getActualTypeArguments();
                        } else {
                            // A raw Map falls back to Object keys and values.
                            types = new Type[]{Object.class, Object.class};
                        }
                    }
                    Type keyType = types[0];
                    Type valueType = types[1];
                    // Boolean keys, primitive or boxed, use PrimitiveAdapters.BOOLEAN directly;
                    // other keys, such as Integer in Map<Integer, Long>, come from a context
                    // lookup.
                    JsonTypeAdapter2 keyAdapter = keyType != Boolean.TYPE && keyType != Boolean.class ? context.getAdapter(new TypeToken(keyType)) : PrimitiveAdapters.BOOLEAN;
                    AdapterWrapper wrappedKeyAdapter = new AdapterWrapper(context, keyAdapter, keyType, (byte) 2);
                    JsonTypeAdapter2 valueAdapter = context.getAdapter(new TypeToken(valueType));
                    AdapterWrapper wrappedValueAdapter = new AdapterWrapper(context, valueAdapter, valueType, (byte) 2);
                    ObjectConstructor mapConstructor = this.constructorConstructor.getConstructor(type, false);
                    // This four-argument AdapterWrapper joins the key adapter, the value adapter
                    // and the constructor into the map adapter.
                    wrappedAdapter2 = new AdapterWrapper(this, wrappedKeyAdapter, wrappedValueAdapter, mapConstructor);
                }
                return wrappedAdapter2;
            }
        }
    }
}

/*
 * Static helpers for int-keyed maps: copying with a value transform, reading one from a JSON
 * member, and writing and reading one through an Android Parcel, plus an index flip and a
 * zero-to-null converter.
 */
package com.nordavik.flashlight.service.model;

import kotlin.jvm.functions.Function1;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonDeserializationContext;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import kotlin.collections.MapsKt;
import kotlin.Pair;
import unnamed.CollectionUtil;

public final class FlashLayerKt {
    /**
     * Builds a new map with the same keys and each value passed through transform; entry order
     * follows the source map's iteration order.
     */
    public static final <V> Map<Integer, V> copy(Map<Integer, ? extends V> map, Function1 transform) {
        Collection destination = new ArrayList<>(map.size());
        for (Map.Entry<Integer, ? extends V> it : map.entrySet()) {
            int key = it.getKey().intValue();
            V value = it.getValue();
            destination.add(new Pair(key, transform.invoke(value)));
        }
        return MapsKt.toMap(destination);
    }

    /**
     * Reads json[key] as an object whose member names are decimal cell ids and whose values are
     * deserialized as cls. Returns null when the member is missing, not an object or empty; a
     * non-numeric name makes parseInt throw.
     */
    public static final <T> Map<Integer, T> deserializeIntMap(JsonDeserializationContext context, JsonObject json, String key, Class<T> cls) {
        JsonElement element = json.get(key);
        if (element != null && element instanceof JsonObject) {
            JsonObject intMapObject = (JsonObject)element;
            Map<String, JsonElement> members = intMapObject.asMap();
            if (!members.isEmpty()) {
                Set<String> names = members.keySet();
                int capacity = MapsKt.mapCapacity(CollectionUtil.collectionSizeOrDefault(names, 10));
                Map map = new LinkedHashMap<>(capacity < 16 ? 16 : capacity);
                for (String it : names) {
                    Integer cellKey = Integer.parseInt(it);
                    JsonElement value = intMapObject.get(it);
                    map.put(cellKey, context.deserialize(value, cls));
                }
                return new LinkedHashMap<>(map);
            }
        }
        return null;
    }

    /**
     * Flips 0 to 1 and 1 to 0; for example 1 gives (1 + 1) % 2 = 0.
     */
    public static final int otherX(int value) {
        return (value + 1) % 2;
    }

    /**
     * Reverses writeMyMap: a count, then that many key and value pairs. A count of zero or less
     * yields null, so both an empty map and a null map read back as null, and the result is a
     * HashMap whose order may differ from the written order.
     */
    public static final <K, V> Map<K, V> readMyMap(Parcel parcel, ClassLoader keyLoader, ClassLoader valueLoader) {
        int size = parcel.readInt();
        if (size <= 0) {
            return null;
        }
        Map<K, V> result = new HashMap<>();
        for (int i = 0; i < size; i++) {
            result.put((K)parcel.readValue(keyLoader), (V)parcel.readValue(valueLoader));
        }
        return result;
    }

    public static final <K, V> void writeMyMap(Parcel parcel, Map<K, ? extends V> map) {
        // -1 marks a null map; readMyMap must be called with the same key and value order used
        // here.
        parcel.writeInt(map != null ? map.size() : -1);
        if (map != null) {
            for (Map.Entry<K, ? extends V> it : map.entrySet()) {
                parcel.writeValue(it.getKey());
                parcel.writeValue(it.getValue());
            }
        }
    }

    /**
     * Both 0.0f and -0.0f compare equal to zero and give null; any other value, including NaN, is
     * returned boxed.
     */
    public static final Float zeroToNull(float value) {
        if (value == 0.0F) {
            return null;
        }
        return value;
    }
}

/*
 * Copies integer-keyed maps with each value transformed, flips an index between 0 and 1, and moves
 * maps through a Parcel. writeMyMap writes a count followed by alternating keys and values, and
 * readMyMap reads them back in that same order.
 */
package com.nordavik.flashlight.service.model;

import kotlin.Pair;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

import android.os.Parcel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public final class FlashScreenKt {

    /* Copies the map, passing each value through copyValue. */
    public static final <V> Map<Integer, V> copy(Map<Integer, ? extends V> map, Function1 copyValue) {
        Intrinsics.checkNotNullParameter(map, "<this>");
        Intrinsics.checkNotNullParameter(copyValue, "copyValue");
        ArrayList list = new ArrayList<>(map.size());
        for (Map.Entry<Integer, ? extends V> entry : map.entrySet()) {
            int key = ((Number) entry.getKey()).intValue();
            V value = entry.getValue();
            Integer keyObject = key;
            // copyValue runs once per entry, and its result is stored as is.
            Object valueCopy = copyValue.invoke(value);
            list.add(new Pair(keyObject, valueCopy));
        }
        return MapsKt.toMap(list);
    }

    /* Toggles between 0 and 1. */
    public static final int otherX(int x) {
        // Only 0 and 1 swap with each other; 2 gives 1, and -2 gives -1 because Java's remainder
        // keeps the sign.
        return (x + 1) % 2;
    }

    /* Reads a map written by writeMyMap; a non-positive size yields null. */
    static final <K, V> Map<K, V> readMyMap(Parcel parcel, ClassLoader keyLoader, ClassLoader valueLoader) {
        int size = parcel.readInt();
        // A null map (written as -1) reads back as null, and so does an empty map (written as 0).
        if (size <= 0) {
            return null;
        }
        Map<K, V> map = new HashMap<>();
        for (int i = 0; i < size; i++) {
            map.put((K) parcel.readValue(keyLoader), (V) parcel.readValue(valueLoader));
        }
        return map;
    }

    /* Writes the size (-1 for null) followed by the key/value pairs. */
    public static final <K, V> void writeMyMap(Parcel dest, Map<K, ? extends V> map) {
        Intrinsics.checkNotNullParameter(dest, "dest");
        dest.writeInt(map != null ? map.size() : -1);
        if (map != null) {
            for (Map.Entry<K, ? extends V> entry : map.entrySet()) {
                dest.writeValue(entry.getKey());
                dest.writeValue(entry.getValue());
            }
        }
    }
}

/*
 * HashMap from PaintKey to Paint whose lookup and removal methods first check the argument's
 * runtime type. For keys or values of any other type they return false, null or the given default
 * instead of passing them on to HashMap.
 */
package unnamed;

import android.graphics.Paint;

import java.util.HashMap;

public final class PaintMap extends HashMap<PaintKey, Paint> {
    @Override
    public final boolean containsKey(Object type) {
        return (type instanceof PaintKey) && super.containsKey((PaintKey) type);
    }

    @Override
    public final boolean containsValue(Object value) {
        return (value instanceof Paint) && super.containsValue((Paint) value);
    }

    @Override
    public final Paint getOrDefault(Object key, Paint defaultValue) {
        // Example: a String key returns defaultValue without any lookup.
        return (key instanceof PaintKey) ? super.getOrDefault((PaintKey) key, (Paint) defaultValue) : defaultValue;
    }

    @Override
    public final Paint get(Object type) {
        return (type instanceof PaintKey) ? super.get((PaintKey) type) : null;
    }

    @Override
    public final boolean remove(Object key, Object value) {
        return (key instanceof PaintKey) && (value instanceof Paint) && super.remove((PaintKey) key, (Paint) value);
    }

    @Override
    public final Paint remove(Object type) {
        return (type instanceof PaintKey) ? super.remove((PaintKey) type) : null;
    }
}

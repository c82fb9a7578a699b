/*
 * Measures a rectangle by taking another RectMeasure's result, adding a fixed delta and clamping
 * at zero. Nested offsets are collapsed at construction, so a chain keeps one wrapper level and
 * compares by its total delta.
 */
package unnamed;

import android.graphics.RectF;

import java.util.Arrays;

public final class OffsetCornerSize implements RectMeasure {

    public final RectMeasure wrapped;
    public final float delta;

    public OffsetCornerSize(float delta, RectMeasure wrapped) {
        // Flatten nested offsets into a single wrapper.
        while (wrapped instanceof OffsetCornerSize) {
            delta += ((OffsetCornerSize) wrapped).delta;
            wrapped = ((OffsetCornerSize) wrapped).wrapped;
        }
        this.wrapped = wrapped;
        this.delta = delta;
    }

    @Override
    public final float measure(RectF rect) {
        // Example: an inner result of 4 with delta -6 yields 0 instead of -2.
        return Math.max(0.0F, wrapped.measure(rect) + delta);
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof OffsetCornerSize)) {
            return false;
        }

        OffsetCornerSize that = (OffsetCornerSize) other;

        // Equality needs the same flattened inner measure and the same total delta.
        return wrapped.equals(that.wrapped) && delta == that.delta;
    }

    @Override
    public final int hashCode() {
        Object[] array = new Object[2];
        Float deltaBox = delta;
        array[0] = wrapped;
        array[1] = deltaBox;
        return Arrays.hashCode(array);
    }
}

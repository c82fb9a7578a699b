package unnamed;

import kotlin.jvm.functions.Function1;

/**
 * Binary-search comparison against a value in an ascending list of steps (kind 2: the position
 * page's percent steps): negative for a smaller step, positive for a larger one.
 */
public final class ValueComparator implements Function1<Object, Integer> {
    public final float value;
    public final byte kind;

    public ValueComparator(float value, byte kind) {
        this.value = value;
        this.kind = kind;
    }

    @Override
    public Integer invoke(Object step) {
        return Float.compare(((Number) step).floatValue(), value);
    }
}

package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The two margin seek bars of an axis: the positive (plain) one from 0 up to 50 % of the cell, the
 * negative one from 0 down to -50 %, in steps of 1 %. Ordinals match FlashMarginsFragment's bar columns.
 */
public enum MarginSide implements MarginValueOrder {
    Positive(1),
    Negative(-1);

    public static final List<MarginSide> ENTRIES = java.util.Arrays.asList(values());

    public final int sign;
    public final Lazy<List<Float>> values;

    MarginSide(int sign) {
        this.sign = sign;
        this.values = LazyKt.lazy(() -> {
            List<Float> list = new ArrayList<>();
            for (int i = 0; i <= 50; i++) {
                list.add(sign * i / 100f);
            }
            return list;
        });
    }
}

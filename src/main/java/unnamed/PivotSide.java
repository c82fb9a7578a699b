package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * The two seek bars of a position axis: the negative one from 0 down to -100 % of the screen, the
 * positive one from 0 up to 100 %, in steps of 1 %. Ordinals match the order of the bars.
 */
public enum PivotSide implements ScaleState {
    Negative(-1),
    Positive(1);

    public final int sign;
    public final Lazy<List<Float>> steps;

    PivotSide(int sign) {
        this.sign = sign;
        this.steps = LazyKt.lazy(() -> {
            List<Float> list = new ArrayList<>();
            for (int i = 0; i <= 100; i++) {
                list.add(sign * i / 100f);
            }
            return list;
        });
    }
}

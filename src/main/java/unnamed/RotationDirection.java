package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The two seek bars of a rotation: counter-clockwise from 0 down to -360 degrees, clockwise from 0
 * up to 360, one step per degree. Ordinals match the order of the bars (Ccw first).
 */
public enum RotationDirection {
    Ccw(-1),
    Cw(1);

    /** The two directions in order, as the rotate pages iterate them. */
    public static final kotlin.enums.EnumEntries<RotationDirection> entries = kotlin.enums.EnumEntriesKt.enumEntries(values());

    public final List<Float> values;

    RotationDirection(int sign) {
        List<Float> steps = new ArrayList<>();
        for (int degree = 0; degree <= 360; degree++) {
            steps.add(Float.valueOf(sign * degree));
        }
        this.values = steps;
    }

    public List<Float> getSteps() {
        return values;
    }
}

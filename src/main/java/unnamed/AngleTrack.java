package unnamed;

import java.util.ArrayList;
import java.util.List;

/**
 * The four seek bars of the arc angles page, in the order of its layout: the start angle
 * clockwise (0 to 359) and counter-clockwise (0 to -359), the sweep clockwise (0 to 360) and
 * counter-clockwise (0 to -360), one step per degree. Clockwise bars list ascending values,
 * counter-clockwise ones descending (see ThresholdComparator kind 4).
 */
public enum AngleTrack implements FourValueOrder {
    StartCw(RotationAxis.Start, 1, 359),
    StartCcw(RotationAxis.Start, -1, 359),
    SweepCw(RotationAxis.Sweep, 1, 360),
    SweepCcw(RotationAxis.Sweep, -1, 360);

    public static final EntryList<AngleTrack> entries = new EntryList<>(values());

    public final RotationAxis axis;
    public final List<Float> values;

    AngleTrack(RotationAxis axis, int sign, int last) {
        this.axis = axis;
        List<Float> list = new ArrayList<>();
        for (int degree = 0; degree <= last; degree++) {
            list.add((float) (sign * degree));
        }
        this.values = list;
    }
}

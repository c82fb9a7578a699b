package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The two seek bars of a star's inner radius percent: scale down steps from 0 up to the default
 * radius, scale up from the default radius up to 1, twenty steps each.
 */
public enum ScaleTrack implements StepValues {
    ScaleDown(0.0F, ScaleTrack.DEFAULT_RADIUS),
    ScaleUp(ScaleTrack.DEFAULT_RADIUS, 1.0F);

    /** The inner radius percent of a regular star. */
    public static final float DEFAULT_RADIUS = 0.38197097F;
    public static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    private final List values;

    ScaleTrack(float from, float to) {
        List steps = new ArrayList();
        for (int i = 0; i <= 20; i++) {
            steps.add(Float.valueOf(from + (to - from) * i / 20));
        }
        this.values = steps;
    }

    @Override
    public List getValues() {
        return values;
    }
}

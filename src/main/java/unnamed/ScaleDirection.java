package unnamed;

import java.util.ArrayList;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/**
 * The two seek bars of a cell's scale axis: Down from 100 % to 1 % in steps of 1 %, Up from 100 %
 * to 1000 % in steps of 10 %. Ordinals match the order of the bars (down first), and the steps are
 * ordered away from 100 % as ThresholdComparator (kind 3) searches them.
 */
public enum ScaleDirection implements CellScaleValueOrder {
    Down,
    Up;

    public static final EnumEntries ENTRIES = EnumEntriesKt.enumEntries(values());

    public final Lazy<List<Float>> steps = LazyKt.lazy(() -> {
        List<Float> list = new ArrayList<>();
        if (ordinal() == 0) {
            for (int percent = 100; percent >= 1; percent--) {
                list.add(percent / 100f);
            }
        } else {
            for (int percent = 100; percent <= 1000; percent += 10) {
                list.add(percent / 100f);
            }
        }
        return list;
    });
}

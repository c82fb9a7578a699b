package unnamed;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/** Small collection helpers of the editors: the least and greatest of numbers, any true flag. */
public final class SetUtils {
    /** The least of the numbers; throws on none. */
    public static float minValue(Iterable values) {
        Iterator iterator = values.iterator();
        float min = ((Number) iterator.next()).floatValue();
        while (iterator.hasNext()) {
            min = Math.min(min, ((Number) iterator.next()).floatValue());
        }
        return min;
    }

    /** The greatest of the numbers; throws on none. */
    public static float maxValue(Iterable values) {
        Iterator iterator = values.iterator();
        float max = ((Number) iterator.next()).floatValue();
        while (iterator.hasNext()) {
            max = Math.max(max, ((Number) iterator.next()).floatValue());
        }
        return max;
    }

    /** Whether any of the flags is true. */
    public static boolean anyTrue(Iterable flags) {
        for (Object flag : flags) {
            if ((Boolean) flag) {
                return true;
            }
        }
        return false;
    }

    public static List toList(Iterable items) {
        List list = new ArrayList();
        for (Object item : items) {
            list.add(item);
        }
        return list;
    }
}

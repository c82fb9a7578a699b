package unnamed;

import java.util.Arrays;
import java.util.List;

/** Arrays.asList under the name the arc angles page calls it by. */
public final class ArrayHelper {
    private ArrayHelper() {
    }

    public static <T> List<T> asList(T[] items) {
        return Arrays.asList(items);
    }
}

/*
 * Fills a two-element long array with fixed constants once, when the class loads.
 */
package unnamed;

import androidx.collection.MutableScatterMap;

public abstract class SeedHolder {
    public static final long[] seeds;

    static {
        long[] values = new long[2];
        seeds = values;
        values[0] = -9187201950435737345L;
        values[1] = -1;
        new MutableScatterMap(0);
    }
}

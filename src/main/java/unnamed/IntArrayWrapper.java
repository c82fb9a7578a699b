package unnamed;

import java.util.AbstractList;

/** An int array seen as a read-only list of Integers. */
public final class IntArrayWrapper extends AbstractList<Integer> {
    private final int[] values;

    public IntArrayWrapper(int[] values) {
        this.values = values;
    }

    @Override
    public Integer get(int index) {
        return values[index];
    }

    @Override
    public int size() {
        return values.length;
    }
}

package unnamed;

import java.util.Arrays;
import java.util.function.BiFunction;

/** Keeps the given array if it equals the expected one, else returns the expected one. */
public final class ByteArrayMerger implements BiFunction {
    /** The expected array. */
    public final byte[] expected;

    public ByteArrayMerger(byte[] expected) {
        this.expected = expected;
    }

    @Override public final Object apply(Object input, Object generated) {
        byte[] actual = (byte[])generated, expected = this.expected;
        // Returns actual when the contents match, so an equal array keeps its own identity. Input
        // is ignored.
        return Arrays.equals(actual,expected) ? actual:expected;
    }
}

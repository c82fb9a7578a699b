package unnamed;

import java.util.ArrayDeque;
import java.util.Arrays;

public abstract class ByteQueues {
    public static final int ZERO;

    static {
        ZERO = 0;
    }

    /**
     * Takes the next array from the queue and, if it is shorter than {@code length},
     * fills the rest from the following arrays.
     */
    public static byte[] drainBytes(ArrayDeque queue, int length) {
        // An empty queue gives an empty array even when length is positive.
        if (queue.isEmpty()) {
            return new byte[0];
        }
        byte[] first = (byte[]) queue.remove();
        if (first.length == length) {
            return first;
        }
        // A first array longer than length makes this negative: copyOf truncates it and the loop
        // is skipped.
        int missing = length - first.length;
        byte[] drained = Arrays.copyOf(first, length);
        while (missing > 0) {
            // Throws if the queue runs dry early; a partly used array is removed whole: length 5,
            // first 2, next 4 copies 3 and drops 1.
            byte[] next = (byte[]) queue.remove();
            int n = Math.min(missing, next.length);
            System.arraycopy(next, 0, drained, length - missing, n);
            missing -= n;
        }
        return drained;
    }
}

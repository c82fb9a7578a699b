package unnamed;

import android.os.SystemClock;

/**
 * Stores a given string key along with the current timestamp.
 */
public final class TimestampedValue2 {
    public final String key;
    public final long createdAt;

    public TimestampedValue2(TimeSource source, String a) {
        key = a;
        // The source's clock is only checked for null.
        source.clock().getClass();
        // Monotonic time since boot, including sleep; not wall-clock time.
        createdAt = SystemClock.elapsedRealtime();
    }
}

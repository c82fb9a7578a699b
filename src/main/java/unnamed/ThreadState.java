/*
 * Pairs a cancelled AtomicBoolean starting false with an AtomicInteger count starting at zero. A
 * shared i14 is built once at class load.
 */
package unnamed;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;

public final class ThreadState {
    public static final i14 INSTANCE_CONSTANT;
    public final AtomicBoolean cancelled = new AtomicBoolean();
    public final AtomicInteger count = new AtomicInteger();

    static {
        INSTANCE_CONSTANT = new i14((byte) 0);
    }
}

/*
 * Decides whether a job's cancellation may interrupt the thread that created this object, using an
 * int state changed only by compare-and-swap so cancellation and the owner finishing cannot both
 * win. invoke moves running (0) to interrupting (2), interrupts the owner, then publishes
 * interrupted (3). clearInterrupt moves running to finished (1) and disposes any handle, or waits
 * out state 2 and then clears the pending interrupt.
 */
package unnamed;

import sun.misc.Unsafe;

public final class BlockingState
extends JobBoundNode {
    public static final long STATE_OFFSET;
    // 0: running, 1: finished, 2: interrupting, 3: interrupted
    private volatile int _state$volatile;
    public HandleHolder handle;
    public final Thread owner = Thread.currentThread();

    static {
        try {
            // The field offset lets Unsafe read and compare-and-swap the volatile state directly.
            STATE_OFFSET = UnsafeHolder.unsafe.objectFieldOffset(BlockingState.class.getDeclaredField("_state$volatile"));
        }
        catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static void invalidState(int state) {
        throw new IllegalStateException("Illegal state ".concat(String.valueOf(state)).toString());
    }

    @Override
    public final boolean isOnCancelling() {
        return true;
    }

    @Override
    public final void invoke(Throwable cause) {
        Unsafe unsafe;
        do {
            long offset;
            int state;
            if ((state = (unsafe = UnsafeHolder.unsafe).getIntVolatile(this, offset = STATE_OFFSET)) == 0) {
                // Losing the swap means the state changed underneath, so the loop rereads it.
                if (!unsafe.compareAndSwapInt(this, STATE_OFFSET, state, 2)) continue;
                this.owner.interrupt();
                // State 3 is written only after interrupt() returns, so a clearInterrupt spinning
                // on 2 cannot return before the flag is set.
                unsafe.putIntVolatile(this, offset, 3);
                return;
            }
            // The owner finished, or an interrupt is already under way, so the owner is
            // interrupted at most once.
            if (state == 1 || state == 2 || state == 3) return;
            BlockingState.invalidState(state);
            throw null;
        } while (true);
    }

    public final void clearInterrupt() {
        HandleHolder handleHolder;
        do {
            Unsafe unsafe;
            long offset;
            int state;
            if ((state = (unsafe = UnsafeHolder.unsafe).getIntVolatile(this, offset = STATE_OFFSET)) == 0) {
                if (!unsafe.compareAndSwapInt(this, offset, state, 1)) continue;
                handleHolder = this.handle;
                if (handleHolder == null) return;
                handleHolder.dispose();
                return;
            }
            // an interrupt is being delivered; wait for it to finish
            if (state == 2) continue;
            if (state == 3) {
                // Thread.interrupted clears the flag of the calling thread, so this consumes the
                // owner's interrupt only when the owner is the caller.
                Thread.interrupted();
                return;
            }
            BlockingState.invalidState(state);
            throw null;
        } while (true);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

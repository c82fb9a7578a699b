/*
 * Completion state carrying a throwable and a flag, plus an int _resumed field updated by raw
 * offset through Unsafe.
 */
package unnamed;

@SuppressWarnings("ALL")
public final class ResumeException extends CompletionState {
    public static final long resumedOffset;

    static {
        Class tClass = ResumeException.class;
        try {
            // The name must match the field declared below; any failure escapes the static block
            // unchecked and the class fails to load.
            resumedOffset = UnsafeHolder.unsafe.objectFieldOffset(tClass.getDeclaredField("_resumed$volatile"));
        } catch (Throwable th) {
            Throwable th2 = th;
            throw rethrow(th2);
        }
    }

    // Read and written through resumedOffset
    private volatile int _resumed$volatile = 0;

    public ResumeException(Throwable th, boolean z) {
        super(th, z);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }
}

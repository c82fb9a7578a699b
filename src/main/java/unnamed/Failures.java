package unnamed;

import java.security.GeneralSecurityException;
import kotlin.NoWhenBranchMatchedException;

/** Throw helpers under the callers' names. Each one throws; none returns normally. */
public final class Failures {

    private Failures() {
    }

    /** A required view or value is missing. */
    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    /** An update touched more rows than one: {@code message + id} (the transaction rolls back). */
    public static void raise(int affectedRows, long id, String message) {
        throw new IllegalStateException(message + id);
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    /** The message is the parts joined. */
    public static void illegalState(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        throw new IllegalStateException(sb.toString());
    }

    public static void throwNoWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwMissing(String prefix, Object value, String suffix) {
        sneakyThrow(new GeneralSecurityException(prefix + value + suffix));
    }

    public static void securityError(String message) {
        sneakyThrow(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

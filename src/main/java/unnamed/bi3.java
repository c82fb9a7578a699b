package unnamed;

import java.security.GeneralSecurityException;
import kotlin.NoWhenBranchMatchedException;

/** Throw helpers under their shrunk name and letters. Each one throws; none returns normally. */
public final class bi3 {

    private bi3() {
    }

    public static void c() {
        throw new NoWhenBranchMatchedException();
    }

    /** A required view is missing. */
    public static void q(String message) {
        throw new NullPointerException(message);
    }

    public static void o(String message, Throwable cause) {
        throw new RuntimeException(message, cause);
    }

    public static void m(String message) {
        sneakyThrow(new GeneralSecurityException(message));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

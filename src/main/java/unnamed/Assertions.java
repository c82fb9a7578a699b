/*
 * Static helpers that each throw at once, with the given message or cause, so a call can take the
 * place of a throw statement. Because they return void, a call cannot stand where a value is
 * expected.
 */
package unnamed;

import kotlin.NoWhenBranchMatchedException;

/**
 * Throw helpers of Kotlin's check()/require() and of library code, under the callers' names.
 * Each one throws; none returns normally.
 */
public final class Assertions {

    private Assertions() {
    }

    /**
     * Throws Kotlin's error for a when expression that no branch matched.
     */
    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Wraps the cause in an AssertionError, which is an Error, so handlers that catch Exception do
     * not catch it.
     */
    public static void fail(Throwable cause) {
        throw new AssertionError(cause);
    }

    /**
     * This helper and the next five all throw IllegalStateException with the message; warn and
     * check throw like the rest.
     */
    public static void fail(String message) {
        throw new IllegalStateException(message);
    }

    public static void failState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void check(String message) {
        throw new IllegalStateException(message);
    }

    public static void warn(String message) {
        throw new IllegalStateException(message);
    }

    /**
     * This helper and the next four throw IllegalArgumentException with the message.
     */
    public static void failArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reject(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void reportError(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void m(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void c(String message) {
        throw new IllegalArgumentException(message);
    }

    /**
     * Nothing is logged: the method throws UnsupportedOperationException.
     */
    public static void logError(String message) {
        throw new UnsupportedOperationException(message);
    }
}

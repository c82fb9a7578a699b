/*
 * Holds many thin static methods that each throw at once: NoWhenBranchMatchedException for a value
 * no branch covers, NullPointerException carrying the caller's message, IllegalStateException,
 * NoSuchElementException, UnsupportedOperationException, and a checked GeneralSecurityException
 * thrown without a throws clause. Callers use a call in place of a throw statement, so code after
 * any of these calls is never reached. Message methods pass their text through unchanged.
 */
package unnamed;

import java.security.GeneralSecurityException;
import java.util.NoSuchElementException;
import kotlin.NoWhenBranchMatchedException;

/**
 * The throw helpers the compiler and R8 share out of Kotlin and library code, under the names the
 * decompiled callers use. Each one throws; none returns normally.
 */
public final class ErrorLog {

    /**
     * Not instantiable; every member is static.
     */
    private ErrorLog() {
    }

    // An exhaustive when/switch met a value it has no branch for.

    public static void fail() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void unexpectedCase() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noBranchMatched() {
        throw new NoWhenBranchMatchedException();
    }

    public static void noWhenBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnreachable() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportNoBranch() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportUnexpectedCase() {
        throw new NoWhenBranchMatchedException();
    }

    public static void onUnmatchedCase() {
        throw new NoWhenBranchMatchedException();
    }

    public static void throwUnexpectedValue() {
        throw new NoWhenBranchMatchedException();
    }

    public static void logUnexpected() {
        throw new NoWhenBranchMatchedException();
    }

    public static void reportError() {
        throw new NoWhenBranchMatchedException();
    }

    public static void raise() {
        throw new NoWhenBranchMatchedException();
    }

    /**
     * Same behaviour as fail() with no arguments.
     */
    public static void c() {
        throw new NoWhenBranchMatchedException();
    }

    // A required value (a bound view, a field) is missing.

    public static void fail(String message) {
        throw new NullPointerException(message);
    }

    public static void report(String message) {
        throw new NullPointerException(message);
    }

    public static void reportError(String message) {
        throw new NullPointerException(message);
    }

    public static void raise(String message) {
        throw new NullPointerException(message);
    }

    public static void error(String message) {
        throw new NullPointerException(message);
    }

    /**
     * Same behaviour as fail(String): a NullPointerException with the given message.
     */
    public static void q(String message) {
        throw new NullPointerException(message);
    }

    public static void throwNullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void nullPointer(String message) {
        throw new NullPointerException(message);
    }

    public static void nullValue(String message) {
        throw new NullPointerException(message);
    }

    public static void reportNull(String message) {
        throw new NullPointerException(message);
    }

    public static void throwMissing(String message) {
        throw new NullPointerException(message);
    }

    public static void logMissing(String message) {
        throw new NullPointerException(message);
    }

    // State, iteration and unsupported operations.

    public static void illegalState() {
        // Without an argument the exception's message is null.
        throw new IllegalStateException();
    }

    public static void illegalState(String message) {
        throw new IllegalStateException(message);
    }

    public static void throwIllegalState() {
        throw new IllegalStateException();
    }

    public static void noSuchElement() {
        throw new NoSuchElementException();
    }

    public static void throwNoSuchElement() {
        throw new NoSuchElementException();
    }

    public static void reportUnsupported() {
        throw new UnsupportedOperationException();
    }

    // Key and key-format checks of the crypto library (GeneralSecurityException).

    public static void throwSecurityError(String message) {
        // The checked exception leaves a method that declares none. Callers that catch only
        // RuntimeException will not catch it.
        sneakyThrow(new GeneralSecurityException(message));
    }

    public static void logError(String message) {
        sneakyThrow(new GeneralSecurityException(message));
    }

    /**
     * The message puts prefix before value, the reverse of the parameter order: value "X" with
     * prefix "bad: " gives "bad: X".
     */
    public static void failWith(String value, String prefix) {
        sneakyThrow(new GeneralSecurityException(prefix + value));
    }

    public static void failWithValue(String value, String prefix) {
        sneakyThrow(new GeneralSecurityException(prefix + value));
    }

    /**
     * T is erased, so the cast does nothing at runtime and the Throwable is thrown as it is.
     * Because callers pass no type for T, Java infers RuntimeException and they need no throws
     * clause.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> void sneakyThrow(Throwable t) throws T {
        throw (T) t;
    }
}

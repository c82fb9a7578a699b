/*
 * Singleton created in the static initializer; its only own behaviour is toString returning
 * "CharMatcher.none()".
 */
package unnamed;

public final class NoneMatcher extends ResultKt {
    public static final NoneMatcher INSTANCE;

    @Override
    public final String toString() {
        return "CharMatcher.none()";
    }

    static {
        NoneMatcher noneMatcher = new NoneMatcher();
        INSTANCE = noneMatcher;
    }
}

/*
 * Static factory that wraps an initial value in a StateValue.
 */
package unnamed;

public final class StateValues {
    private StateValues() {
    }

    public static StateValue create(Object initial) {
        return new StateValue(initial);
    }
}

package unnamed;

/**
 * The event of a change that carries no value.
 */
public final class Signal {
    public static final Signal INSTANCE = new Signal();

    private Signal() {
    }
}

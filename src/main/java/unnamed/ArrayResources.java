package unnamed;

/**
 * Holder whose static field App.onCreate reads so that the class is loaded at start.
 */
public final class ArrayResources {
    public static final int[] values = new int[0];

    private ArrayResources() {
    }
}

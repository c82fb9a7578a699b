package unnamed;

/** Kotlin's require() failure under its shrunk name. */
public final class q3 {

    private q3() {
    }

    public static void e(String message) {
        throw new IllegalArgumentException(message);
    }
}

package unnamed;

/** Text of a layer's grid for messages. */
public final class AppInit {
    private AppInit() {
    }

    /** A grid by its number of cells (the size a pasted layer must match), as the locale writes it. */
    public static String formatGridSize(int cells) {
        return NumberFormatter.format(cells);
    }
}

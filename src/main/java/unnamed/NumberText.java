package unnamed;

/** The text of the grid's row and column numbers (FlashDrawer's labels). */
public final class NumberText {

    public static String format(int number) {
        return String.valueOf(number);
    }
}

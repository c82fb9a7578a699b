package unnamed;

/**
 * The screen whose color a color helper edits.
 */
public interface ColorHost {
    int getColor();

    void setColor(int color);
}

package unnamed;

/**
 * A page whose colour a colour helper (RgbEditColorHelper) edits, under the names the fill colour
 * page gives ColorHost's two members: the colour shown is the selected one, and a colour taken is
 * passed on as a change.
 */
public interface ColorPickerHost extends ColorHost {
    int getSelectedColor();

    void notifyColorChanged(int color);

    @Override
    default int getColor() {
        return getSelectedColor();
    }

    @Override
    default void setColor(int color) {
        notifyColorChanged(color);
    }
}

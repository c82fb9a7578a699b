/*
 * Exposes an int color and lets ValueChangeListener objects subscribe and unsubscribe.
 */
package unnamed;

public interface ColorHolder {
    void addListener(ValueChangeListener valueChangeListener);

    int getColor();

    void removeListener(ValueChangeListener valueChangeListener);
}

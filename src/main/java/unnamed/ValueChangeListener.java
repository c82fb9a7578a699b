/*
 * Callback that receives a new int value with fromUser and fullUpdate flags.
 */
package unnamed;

public interface ValueChangeListener {
    void onValueChanged(int value, boolean fromUser, boolean fullUpdate);
}

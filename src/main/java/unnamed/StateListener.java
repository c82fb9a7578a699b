/*
 * Listener identified by a key that accepts a callback.
 */
package unnamed;

public interface StateListener {
    String getKey();

    void setCallback(Callback2 callback);
}

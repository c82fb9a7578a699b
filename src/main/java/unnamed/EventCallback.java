/*
 * Single-method callback that receives an e8 event.
 */
package unnamed;

public interface EventCallback {
    void onEvent(e8 event);
}

/*
 * Listener that also receives a Throwable when an error is reported.
 */
package unnamed;

public interface ErrorListener extends Listener {
    void onError(Throwable throwable);
}

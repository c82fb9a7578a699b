/*
 * Callback that is handed a FailureInfo through onFailure when something fails.
 */
package unnamed;

public interface FailureCallback {
    void onFailure(FailureInfo failure);
}

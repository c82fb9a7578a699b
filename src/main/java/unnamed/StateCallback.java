/*
 * Receives progress, result and error calls, each keyed by an int id.
 */
package unnamed;

public interface StateCallback {
    void onError(int id, Boolean flag, Long value);

    void onProgress(int id);

    void onResult(int id, Boolean flag, Long value);
}

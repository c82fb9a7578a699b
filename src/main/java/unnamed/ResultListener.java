/*
 * Callback for an operation that completes or fails with a code and message.
 */
package unnamed;

public interface ResultListener {
    void onComplete();

    void onError(int i, String str);
}

package unnamed;

/**
 * Callback for a failed connection; receives the error describing the failure.
 */
public interface ConnectionFailedListener {
    public void onConnectionFailed(ConnectionError result);
}

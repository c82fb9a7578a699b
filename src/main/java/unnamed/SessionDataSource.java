/*
 * Supplies session data asynchronously as a Guava ListenableFuture.
 */
package unnamed;

import com.google.common.util.concurrent.ListenableFuture;

public interface SessionDataSource {
    ListenableFuture getSessionData();
}

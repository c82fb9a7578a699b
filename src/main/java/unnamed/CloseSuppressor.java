/*
 * Declares one operation that takes a Closeable and two Throwable values.
 */
package unnamed;

import java.io.Closeable;

public interface CloseSuppressor {
    void suppress(Closeable closeable, Throwable th, Throwable th2);
}

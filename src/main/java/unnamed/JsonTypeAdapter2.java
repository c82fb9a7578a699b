/*
 * Base class for adapters that read a value from a ValueReader and write one to a ValueWriter.
 * asAdapter returns a NullSafeJsonAdapter, reusing this object when it already is one, so
 * null-safe wrappers never nest.
 */
package unnamed;

import java.io.IOException;
import java.net.UnknownHostException;

public abstract class JsonTypeAdapter2 {

    public abstract Object read(ValueReader reader) throws UnknownHostException, JsonReadException;

    public abstract void write(ValueWriter writer, Object value) throws IOException;

    public final NullSafeJsonAdapter asAdapter() {
        if (this instanceof NullSafeJsonAdapter) {
            return (NullSafeJsonAdapter) this;
        } else {
            return new NullSafeJsonAdapter(this);
        }
    }
}

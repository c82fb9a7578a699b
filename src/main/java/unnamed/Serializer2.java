/*
 * Contract for a stored value: a default value, reading one from a FileInputStream (may throw
 * CorruptionException) and writing one to an UncloseableOutputStream (may throw IOException).
 */
package unnamed;

import androidx.datastore.core.CorruptionException;
import androidx.datastore.core.UncloseableOutputStream;
import java.io.FileInputStream;
import java.io.IOException;

public interface Serializer2 {
    Object getDefaultValue();

    Object readFrom(FileInputStream stream) throws CorruptionException;

    void writeTo(Object value, UncloseableOutputStream stream) throws IOException;
}

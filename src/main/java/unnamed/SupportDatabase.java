package unnamed;

import java.io.Closeable;

/**
 * Closeable, so whoever obtains the database is responsible for closing it.
 */
public interface SupportDatabase extends Closeable {
    String getDatabaseName();

    DatabaseWrapper getDelegate();

    void setWriteAheadLoggingEnabled(boolean enabled);
}

/*
 * Closeable database handle exposing its name, its framework SQLite delegate and a write-ahead
 * logging switch.
 */
package unnamed;

import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;
import java.io.Closeable;

public interface SupportDatabase extends Closeable {
    String getDatabaseName();

    FrameworkSQLiteDatabase getDelegate();

    void setWriteAheadLoggingEnabled(boolean enabled);
}

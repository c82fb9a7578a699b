/*
 * Builds, once at class load, the list of type adapter factories for java.sql date and time types.
 * The list is empty when java.sql.Date cannot be loaded on the running platform.
 */
package unnamed;

import java.sql.Date;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public abstract class SqlTypeAdapters {

    public static List<TypeAdapterFactory> ADAPTERS;

    static {
        boolean sqlTypesSupported = false;
        try {
            // Probing by name lets class loading continue where java.sql is absent; only whether
            // the probe succeeds decides which list is built.
            Class.forName("java.sql.Date");
            sqlTypesSupported = true;
        } catch (ClassNotFoundException e) {
            // ignore
        }

        if (sqlTypesSupported) {
            new SqlDateType(Date.class, (byte) 0);
            new SqlDateType(Timestamp.class, (byte) 1);

            ADAPTERS = Collections.unmodifiableList(Arrays.asList(new TypeAdapterFactory[] {
            		TimeTypeAdapter.FACTORY,
                    SqlDateTypeAdapter.FACTORY,
                    TimestampTypeAdapter.FACTORY
            }));
        } else {
            ADAPTERS = Collections.<TypeAdapterFactory>emptyList();
        }
    }
}

/*
 * Supplies a data-store file for the context each time it is invoked. Type 0 gives the
 * session-configs file and any other type gives the session file. Each file goes through
 * KeyFactory2.checkFile before it is returned.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import android.content.Context;

import java.io.File;

public final class DataStoreFileProvider implements Function0 {
    public final Context context;

    /**
     * Only 0 is special; every other value selects the second file.
     */
    public final byte type;

    public DataStoreFileProvider(Context context, byte type) {
        this.type = type;
        this.context = context;
    }

    @Override
    public final Object invoke() {
        return switch (type) {
            case 0 -> {
                File file = AdsInternalUtils.getDataStoreFile(context, "firebaseSessions/sessionConfigsDataStore.data");
                KeyFactory2.checkFile(file);
                yield file;
            }
            default -> {
                File file = AdsInternalUtils.getDataStoreFile(context, "firebaseSessions/sessionDataStore.data");
                KeyFactory2.checkFile(file);
                yield file;
            }
        };
    }
}

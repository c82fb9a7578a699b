/*
 * Type adapter factory that serves only java.sql.Timestamp, building its adapter on the context's
 * Date adapter; any other type gets null so another factory can handle it.
 */
package unnamed;

import java.sql.Timestamp;
import java.util.Date;

public class TimestampAdapterFactory implements JsonAdapterFactory {
    @Override
    public final JsonTypeAdapter2 create(GsonContext gsonContext, TypeDescriptor typeToken) {
        if (typeToken.rawType != Timestamp.class) {
            return null;
        }
        gsonContext.getClass();
        return new TimestampTypeAdapter(gsonContext.getAdapter(new TypeDescriptor(Date.class)));
    }
}

/*
 * Supplies do-nothing defaults: log ignores its arguments, getHandler returns Flogger's empty Tags
 * and getFilter returns empty Metadata.
 */
package unnamed;

import com.google.common.flogger.backend.Metadata;
import com.google.common.flogger.context.Tags;

import java.util.logging.Level;

public abstract class AbstractLogHandler
{
    public void log(String host, Level level, boolean debugMode) {}

    public Tags getHandler() {
        return Tags.empty();
    }

    public Metadata getFilter() {
        return Metadata.empty();
    }
}

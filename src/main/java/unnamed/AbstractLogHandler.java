package unnamed;

import java.util.logging.Level;

public abstract class AbstractLogHandler
{
    /**
     * Does nothing by default; subclasses override it to handle log calls.
     */
    public void log(String host, Level level, boolean debugMode) {}

    public LogHandler getHandler() {
        return LogHandler.DEFAULT;
    }

    public MenuUtils getFilter() {
        return FilterDefaults.DEFAULT;
    }
}

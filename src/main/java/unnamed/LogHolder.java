/*
 * Holds one shared Logger named after this class, created at class load.
 */
package unnamed;

import java.util.logging.Logger;

public abstract class LogHolder {
    public static final Logger LOGGER;
    static {
        Logger logger = Logger.getLogger(LogHolder.class.getName());
        LOGGER = logger;
    }
}

package unnamed;

/**
 * Holds one DefaultLogger, created when this class loads.
 */
public final class ServiceHolder {
   public static final DefaultLogger INSTANCE = new DefaultLogger();
}

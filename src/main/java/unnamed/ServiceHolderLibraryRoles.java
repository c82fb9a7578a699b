package unnamed;

/**
 * The library role of ServiceHolder that nothing reads (a logger of a renamed library).
 *
 * Holds one DefaultLogger, created when this class loads.
 */
public final class ServiceHolderLibraryRoles {
   public static final DefaultLogger INSTANCE = new DefaultLogger();
}

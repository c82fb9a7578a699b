package unnamed;

/**
 * Holds one DefaultLogger, created when this class loads.
 */
public final class ServiceHolder {
   public static final DefaultLogger INSTANCE = new DefaultLogger();
   /** The share-as-image sizes, under the name the size check uses. */
   public static final LazyValue integerArrayChoice = ShareImageSizes.setting;
}

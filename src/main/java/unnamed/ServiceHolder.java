package unnamed;

public final class ServiceHolder {
   /** The share-as-image sizes, under the name the size check uses. */
   public static final LazyValue integerArrayChoice = ShareImageSizes.setting;
}

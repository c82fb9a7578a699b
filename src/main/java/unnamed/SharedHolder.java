package unnamed;

/** The share-as-image sizes setting (ShareImageSizes), under the name the share dialog loads it by. */
public final class SharedHolder {
    public static final LazyValue instance = ShareImageSizes.setting;

    private SharedHolder() {
    }
}

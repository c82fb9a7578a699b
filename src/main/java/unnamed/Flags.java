package unnamed;

public abstract class Flags {
    public static final int DEFAULT_FLAGS;

    static {
        DEFAULT_FLAGS = 0;
        // Touches FeatureConfiguration so that it gets initialized.
        int featureFlags = FeatureConfiguration.DEFAULT_FLAGS;
    }
}

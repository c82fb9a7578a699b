/*
 * Abstract base whose constructor always passes null and zero to ConfigBase's constructor.
 */
package unnamed;

public abstract class AbstractConfigBase extends ConfigBase implements ConfigContract {
    public static final int DEFAULT_VALUE = 0;

    protected AbstractConfigBase() {
        super(null, 0);
    }
}

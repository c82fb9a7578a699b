/*
 * Abstract base whose constructor hands null and zero to AbstractHolder.
 */
package unnamed;

public abstract class AbstractRecyclerBase extends AbstractHolder implements AdServiceInterface {
    public static final int DEFAULT_INDEX = 0;
    protected AbstractRecyclerBase() {
        super(null, 0);
    }
}

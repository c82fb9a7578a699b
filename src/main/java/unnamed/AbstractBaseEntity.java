/*
 * Abstract base that builds its parent with null and zero and sets defaultFlags to zero.
 */
package unnamed;

public abstract class AbstractBaseEntity extends AbstractHolder implements Marker2 {
    public static final int defaultFlags;

    protected AbstractBaseEntity() {
        super(null, 0);
    }

    static {
        defaultFlags = 0;
    }
}

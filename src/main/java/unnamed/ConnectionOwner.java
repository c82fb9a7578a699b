/*
 * Abstract base whose subclasses supply the connection as ImmutableBytes.
 */
package unnamed;

public abstract class ConnectionOwner extends AdsInternalUtils {
    public abstract ImmutableBytes getConnection();
}

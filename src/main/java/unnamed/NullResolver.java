/*
 * A Resolver whose resolve method returns null for every identifier.
 */
package unnamed;

public final class NullResolver implements Resolver {
    @Override
    public final Resolved resolve(String identifier) {
        return null;
    }
}

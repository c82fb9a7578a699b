/*
 * Mutable holder for one boolean flag; the no-argument constructor leaves it false.
 */
package unnamed;

public final class FlagHolder {
    public boolean enabled;

    public FlagHolder() {
    }

    public FlagHolder(boolean enabled) {
        this.enabled = enabled;
    }
}

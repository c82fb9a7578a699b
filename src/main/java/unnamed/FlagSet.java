/*
 * Holds three booleans and a kind byte. Only kind 1 hashes by the three flag values; every other
 * kind uses Object's identity hash.
 */
package unnamed;

import java.util.Objects;

public final class FlagSet {
    public final byte kind;
    public final boolean first;
    public final boolean second;
    public final boolean third;

    @Override
    public final int hashCode() {
        return this.kind != 1 ? super.hashCode() : Objects.hash(this.first, this.second, this.third);
    }

    public FlagSet(boolean first, boolean second, boolean third, byte kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
    }
}

/*
 * Immutable two-element value whose equality and hash depend on both components. hashCode and
 * toString accept null in either slot.
 */
package unnamed;

import java.io.Serializable;

/** Representation of a pair of elements. */
public class ObjectPair<A, B> implements Serializable {
    public final A first;
    public final B second;

    public ObjectPair(A first, B second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Any ObjectPair, including a subclass, can equal this one, whatever its generic types.
        if (!(o instanceof ObjectPair)) {
            return false;
        }
        ObjectPair that = (ObjectPair) o;
        if (!Preconditions2.areEqual(first, that.first)) {
            return false;
        }
        if (!Preconditions2.areEqual(second, that.second)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Computes 31 * hash(first) + hash(second), with null hashing to 0; for example, hashes 2
        // and 5 give 67.
        int result = (first == null ? 0 : first.hashCode()) * 31;
        return result + (second != null ? second.hashCode() : 0);
    }

    @Override
    public final String toString() {
        // Renders as "(a, b)", with a null component printed as "null".
        return "(" + first + ", " + second + ")";
    }
}

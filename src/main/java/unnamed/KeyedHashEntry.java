/*
 * Immutable pair of a hash and a key used as a ParentNode: the hash is reported as the depth, and
 * this class reports no parent.
 */
package unnamed;

public class KeyedHashEntry implements ParentNode {
    public final int hash;
    public final Object key;

    public KeyedHashEntry(int hash, Object key) {
        this.key = key;
        this.hash = hash;
    }

    @Override
    public ParentNode getParent() {
        return null;
    }

    @Override
    public final int getDepth() {
        return this.hash;
    }

    @Override
    public final Object getKey() {
        return this.key;
    }
}

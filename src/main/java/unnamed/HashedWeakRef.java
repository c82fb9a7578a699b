/*
 * Weak reference to a key that keeps a precomputed hash, reports it as its depth, and acts as a
 * root node with no parent.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

public class HashedWeakRef extends WeakReference implements ParentNode {
    public final int hash;

    public HashedWeakRef(ReferenceQueue referenceQueue, Object key, int hash) {
        super(key, referenceQueue);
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
        // Returns null once the key has been collected.
        return get();
    }
}

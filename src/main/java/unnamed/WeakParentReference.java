/*
 * A HashedWeakRef built from a queue, referent and key hash that also keeps a parent
 * HashedWeakRef, which getParent returns.
 */
package unnamed;

import java.lang.ref.ReferenceQueue;

public final class WeakParentReference extends HashedWeakRef {
    public final HashedWeakRef parentRef;

    public WeakParentReference(
            ReferenceQueue queue, Object referent, int keyHash, HashedWeakRef parentRef) {
        super(queue, referent, keyHash);
        this.parentRef = parentRef;
    }

    @Override
    public final ParentNode getParent() {
        return parentRef;
    }
}

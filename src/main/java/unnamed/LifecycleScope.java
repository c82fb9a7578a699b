/*
 * Six static names over one androidx call: each passes the owner to
 * LifecycleOwnerKt.getLifecycleScope, so any of them gives the same result for the same owner, a
 * scope whose coroutines are cancelled when the owner's lifecycle is destroyed.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** androidx lifecycleScope of a LifecycleOwner, under the names the callers use. */
public final class LifecycleScope {

    /**
     * No instances; only the static methods are used.
     */
    private LifecycleScope() {
    }

    public static LifecycleCoroutineScope of(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope from(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope getScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    /**
     * Same forwarding as the other names.
     */
    public static LifecycleCoroutineScope q(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

/*
 * Three more static names over LifecycleOwnerKt.getLifecycleScope; each passes the owner on
 * unchanged, so the results match LifecycleScope's for the same owner.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;

/** androidx lifecycleScope of a LifecycleOwner, under more of the callers' names. */
public final class LifecycleScopes {

    /**
     * Not instantiable; the class only groups the static forwarders.
     */
    private LifecycleScopes() {
    }

    public static LifecycleCoroutineScope get(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope scopeOf(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

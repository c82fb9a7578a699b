/*
 * Static wrappers that let Java code call Kotlin coroutine top-level and extension functions; each
 * method forwards one call unchanged.
 */
package unnamed;

import androidx.lifecycle.LifecycleCoroutineScope;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleOwnerKt;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/** kotlinx.coroutines scope helpers: CoroutineScope(context), scope.cancel() and lifecycleScope. */
public final class Scopes {

    private Scopes() {
    }

    public static CoroutineScope create(CoroutineContext context) {
        // CoroutineScope(context) adds a new Job when the context has none, so the result can
        // always be cancelled.
        return CoroutineScopeKt.CoroutineScope(context);
    }

    public static void cancel(CoroutineScope scope) {
        // A null cause means a plain cancellation. This throws IllegalStateException if the
        // scope's context has no Job.
        CoroutineScopeKt.cancel(scope, null);
    }

    public static LifecycleCoroutineScope lifecycleScope(LifecycleOwner owner) {
        // The returned scope is cancelled when the owner's lifecycle is destroyed.
        return LifecycleOwnerKt.getLifecycleScope(owner);
    }
}

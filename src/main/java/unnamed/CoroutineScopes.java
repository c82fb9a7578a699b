/*
 * Thin wrappers over kotlinx.coroutines that build a scope from a context and cancel a scope.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

/**
 * Creates and cancels coroutine scopes (kotlinx.coroutines' CoroutineScope(context) and cancel).
 */
public final class CoroutineScopes {
    private CoroutineScopes() {
    }

    public static CoroutineScope create(CoroutineContext context) {
        return CoroutineScopeKt.CoroutineScope(context);
    }

    /**
     * The null cause cancels with the default cancellation; scopes made by create always carry the
     * Job that cancel needs.
     */
    public static void cancel(CoroutineScope scope) {
        CoroutineScopeKt.cancel(scope, null);
    }
}

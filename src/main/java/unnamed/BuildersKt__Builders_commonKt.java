/*
 * Forwards a coroutine launch to CoroutineLauncher.launch, passing all four arguments through
 * unchanged.
 */
package unnamed;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Job;

/** kotlinx.coroutines launch under its shrunk letter; see CoroutineLauncher. */
public final class BuildersKt__Builders_commonKt {

    private BuildersKt__Builders_commonKt() {
    }

    /**
     * Returns the Job that CoroutineLauncher.launch returns.
     */
    public static Job z(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return CoroutineLauncher.launch(scope, context, block, defaults);
    }
}

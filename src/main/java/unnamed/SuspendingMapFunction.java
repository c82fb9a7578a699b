/*
 * Adapts a suspending call to MapResolver: resolve ignores the resolver context, passes
 * COROUTINE_SUSPENDED through unchanged, and otherwise returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.Map;

public interface SuspendingMapFunction extends MapResolver {
    @Override
    default Object resolve(ads_mobile_sdk.s41 resolverContext, Map parameters,
            SuspendContinuation continuation) {
        Object result = suspendInvoke(parameters, continuation);
        return result == SuspendState.COROUTINE_SUSPENDED ? result : Unit.INSTANCE;
    }

    Object suspendInvoke(Map parameters, SuspendContinuation continuation);
}

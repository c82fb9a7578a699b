/*
 * Ad action handler registered under id 17 and reported as enabled; handling it calls a$1(3) on
 * the state's q callback when one is set, then returns Unit.
 */
package unnamed;

import kotlin.Unit;
import java.util.Map;

public final class CloseAdAction implements AdActionHandler {
    @Override
    public final int getActionId() {
        return 17;
    }

    @Override
    public final boolean isEnabled() {
        return true;
    }

    @Override
    public final Object handle(ads_mobile_sdk.s41 state, Map map, SuspendCallback continuation) {
        ads_mobile_sdk.yz0 callback = state.q;
        // With no callback the action does nothing and still completes with Unit.
        if (callback != null) {
            callback.a$1(3);
        }
        return Unit.INSTANCE;
    }
}

/*
 * Subclass that forwards all sixteen constructor arguments unchanged to its superclass and adds no
 * behaviour. Its type and constructor signature carry the request context, scope, settings, time
 * and count, which are passed through as they are.
 */
package unnamed;

public final class AdRequestHolder extends ads_mobile_sdk.xq {

    public AdRequestHolder(RequestContext requestContext, ads_mobile_sdk.ic0 component, ads_mobile_sdk.d54 dependencies, CoroutineScope coroutineScope, ads_mobile_sdk.x81 loader, ads_mobile_sdk.um manager, ads_mobile_sdk.fy3 factory, AdSettings settings, ads_mobile_sdk.a83 reporter, long timeMillis, int count, ads_mobile_sdk.l2 listener, ads_mobile_sdk.uz clock, ads_mobile_sdk.uh3 handler, String id, ads_mobile_sdk.tq2 tracker) {
        super(requestContext, component, dependencies, coroutineScope, loader, manager, factory, settings, reporter, timeMillis, count, listener, clock, handler, id, tracker);
    }
}

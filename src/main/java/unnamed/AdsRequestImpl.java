/*
 * Concrete final subclass that passes all sixteen constructor arguments unchanged, in the same
 * order, to the superclass constructor and adds no behaviour of its own.
 */
package unnamed;

public final class AdsRequestImpl extends ads_mobile_sdk.xq {
    public AdsRequestImpl(ContextHolder context, ads_mobile_sdk.ic0 scope, ads_mobile_sdk.d54 request, ConfigProvider configProvider, ads_mobile_sdk.x81 tracker, ads_mobile_sdk.um adConfig, ads_mobile_sdk.fy3 clock, ValueKey key, ads_mobile_sdk.a83 format, long timeout, int index, ads_mobile_sdk.l2 listener, ads_mobile_sdk.uz dispatcher, ads_mobile_sdk.uh3 bufferHolder, String requestId, ads_mobile_sdk.tq2 options) {
        super(context, scope, request, configProvider, tracker, adConfig, clock, key, format, timeout, index, listener, dispatcher, bufferHolder, requestId, options);
    }
}

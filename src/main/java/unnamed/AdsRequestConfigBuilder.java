/*
 * Passes its twelve constructor arguments, unchanged and in the same order, to the superclass and
 * adds no behaviour of its own.
 */
package unnamed;

import java.util.Optional;

public final class AdsRequestConfigBuilder extends ads_mobile_sdk.ms
{
    public AdsRequestConfigBuilder(
            String adUnitId,
            ads_mobile_sdk.l2 adRequestParams,
            ads_mobile_sdk.uz requestConfig,
            ads_mobile_sdk.fy3 requestBodyProvider,
            Optional optionalAdSize,
            ads_mobile_sdk.y3 adValidationHandler,
            ads_mobile_sdk.cn0 urlHandlerService,
            i04 htmlUtilities,
            ads_mobile_sdk.qp2 requestResolver,
            ads_mobile_sdk.nc3 adsAdapterRegistry,
            ads_mobile_sdk.tq2 offlineRequestHandler,
            pn clientService)
    {
        // This order must stay in step with the superclass constructor's parameters whenever
        // either side changes.
        super(adUnitId, adRequestParams, requestConfig, requestBodyProvider, optionalAdSize, adValidationHandler, urlHandlerService, htmlUtilities, requestResolver, adsAdapterRegistry, offlineRequestHandler, clientService);
    }
}

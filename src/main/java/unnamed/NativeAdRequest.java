/*
 * Native ad request that adds no behaviour of its own. Its constructor passes all seventeen
 * collaborators, the launch time, the ad type and the ad unit id unchanged to ads_mobile_sdk.xq.
 */
package unnamed;

public final class NativeAdRequest extends ads_mobile_sdk.xq {

public NativeAdRequest(
      final SlotLoader slotLoader,
      final ads_mobile_sdk.ic0 configFetcher,
      final ads_mobile_sdk.d54 signalRequester,
      final ConfigProvider configRequester,
      final ads_mobile_sdk.x81 deviceData,
      final ads_mobile_sdk.um imageRequester,
      final ads_mobile_sdk.fy3 adRequestBuilder,
      final ValueKey nativeAdFactory,
      final ads_mobile_sdk.a83 callbackGenerator,
      final long launchNanos,
      final int adType,
      final ads_mobile_sdk.l2 adMeasurement,
      final ads_mobile_sdk.uz nativeViewLoader,
      final ads_mobile_sdk.uh3 nativePoolCoordinator,
      final String adUnitId,
      final ads_mobile_sdk.tq2 adSignalService,
      final ads_mobile_sdk.ub1 callDispatcher) {
    // Arguments keep the order the constructor received them in; launchNanos and adType are plain
    // numbers, so swapping two arguments of the same type would still compile.
    super(
        slotLoader,
        configFetcher,
        signalRequester,
        configRequester,
        deviceData,
        imageRequester,
        adRequestBuilder,
        nativeAdFactory,
        callbackGenerator,
        launchNanos,
        adType,
        adMeasurement,
        nativeViewLoader,
        nativePoolCoordinator,
        adUnitId,
        adSignalService,
        callDispatcher);
  }
}

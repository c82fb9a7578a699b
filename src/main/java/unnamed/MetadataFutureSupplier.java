/*
 * Returns session data as an already completed result, built from a fresh builder with option
 * flags set to 4.
 */
package unnamed;

public final class MetadataFutureSupplier implements SessionDataSource {

  @Override
  public final AsyncResult getSessionData() {
    AdSdkBuilder builder = ads_mobile_sdk.ms0.z();
    builder.setOptionFlags(4);
    return ResultKt.completed((ads_mobile_sdk.ms0) builder.build());
  }
}

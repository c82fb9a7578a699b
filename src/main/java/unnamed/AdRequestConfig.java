/*
 * Immutable settings for one ad request. The constructor derives sizeType from the format's
 * ordinal, so callers never pass it, and stores every other argument unchanged.
 */
package unnamed;

public final class AdRequestConfig {
  public static final TinkKeyProcessor DEFAULT_OPTIONS = new TinkKeyProcessor((byte) 18);
  public final AdsInternalUtils request;
  public final AdFormat format;
  public final CreativeType sizeType;
  public final int width;
  public final boolean allowSkip;
  public final boolean hasOverlay;
  public final TinkKeyProcessor options;

  public AdRequestConfig(
    AdsInternalUtils request,
    AdFormat format,
    int width,
    boolean allowSkip,
    boolean hasOverlay,
    TinkKeyProcessor options) {
    this.request = request;
    this.format = format;
    int ordinal = format.ordinal();
    // Ordinal 1 picks CreativeType.l and ordinal 3 picks CreativeType.n. Every other ordinal picks
    // CreativeType.m; for example, ordinal 0 or 2 yields m.
    this.sizeType = ordinal != 1 ? ordinal != 3 ? CreativeType.m : CreativeType.n : CreativeType.l;
    this.width = width;
    this.allowSkip = allowSkip;
    this.hasOverlay = hasOverlay;
    this.options = options;
  }

  public AdsInternalUtils getRequest() {
    return this.request;
  }
}

package unnamed;

public final class AdSdkSettingsWrapper extends BaseSdkObject {
  public AdSdkSettingsWrapper(GeneratedMessageBase generatedSdkUtils) {
    super(generatedSdkUtils);
  }
}

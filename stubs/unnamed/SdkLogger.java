package unnamed;

/** Stand-in for the mobile ads SDK's logger. */
public final class SdkLogger {
}

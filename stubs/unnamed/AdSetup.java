package unnamed;

/**
 * Stand-in for the mobile ads SDK's initialization settings (next-gen SDK InitializationConfig);
 * the stand-in SDK needs none.
 */
public final class AdSetup {
}

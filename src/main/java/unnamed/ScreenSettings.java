package unnamed;

/**
 * Display settings that a flash service hands to a mode's monitors with each flash screen
 * (ActivatedTypeState.dispatcher); none are set by default, and the monitors pass them on as
 * they are.
 */
public final class ScreenSettings {
}

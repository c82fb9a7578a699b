package unnamed;

/**
 * What a light change touched. The ordinal picks the event FlashService.applyLight emits.
 */
public enum LightChange {
    Item,
    Frequency,
    Repeat,
    Strobe
}

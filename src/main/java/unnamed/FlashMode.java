package unnamed;

/**
 * What a FlashService thread is running, for the wake lock it holds meanwhile.
 */
public enum FlashMode {
    Sound,
    Strobe
}

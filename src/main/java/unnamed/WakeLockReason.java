package unnamed;

/**
 * Why a FlashService keeps the CPU awake; each reason holds at most one wake lock.
 */
public enum WakeLockReason {
    Strobe,
    Sound
}

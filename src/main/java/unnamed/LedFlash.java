package unnamed;

/**
 * The light a FlashService switches: the camera torch, or a stand-in for services without one.
 * Strength levels run from 1 to getMaxLevel(); they are null where the light has no levels.
 */
public interface LedFlash {

    /**
     * Told once how an open ended.
     */
    interface OpenCallback {
        void onSuccess();

        void onFailure();
    }

    /**
     * Told when the light is taken away, e.g. another app or another of the app's services opens
     * the camera.
     */
    interface Listener {
        void onUnavailable();
    }

    /**
     * Opens the light and, with torchOn, turns it on at level; the callback hears the result.
     */
    void open(OpenCallback callback, Listener listener, boolean torchOn, Integer level);

    void close();

    boolean isOpen();

    /**
     * Turns the light on or off; a null or non-positive level means the default. False when the
     * light is not open or the switch failed.
     */
    boolean setTorch(boolean on, Integer level);

    boolean isStrengthSupported();

    Integer getDefaultLevel();

    /** The level of a light that has no strength of its own. */
    Integer getMinLevel();

    Integer getMaxLevel();

    /**
     * The number of strength levels.
     */
    Integer getLevel();

    default Integer getMaxStrengthLevel() {
        return getMaxLevel();
    }
}

package unnamed;

/** Told when the screen that shows a light source opens and closes. */
public interface FlashListener {
    void onFlashOpened();

    void onFlashClosed();
}

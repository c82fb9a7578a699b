package unnamed;

/**
 * The origin a FlashService gives its monitors with each screen: the screen settings they are
 * shown with, if any.
 */
public final class ScreenDispatcher {
    public ScreenSettings settings;
}

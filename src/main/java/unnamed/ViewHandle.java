package unnamed;

/**
 * A flash-screens page as its slide navigator sees it: told when the user moves between slides,
 * and whether the slide popup may open a slide as another mode.
 */
public interface ViewHandle {
    void onNavigate();

    boolean isOpenAsAllowed();
}

package unnamed;

/**
 * A screen that its child panels ask to redraw after they changed something, and tell when the
 * user touched a control.
 */
public interface RefreshableHost {
    void refresh();

    default void notifyUserInteraction() {
    }
}

package unnamed;

/** The editor hosting a FlashScreenListAdapter, as ItemMoveCallback sees it (see ScreenHost). */
public interface AdapterHost {
}

package unnamed;

/** Takes the clicks on the items of an editor page's popup menu. */
public interface MenuItemCallback extends MenuButtonListener {
}

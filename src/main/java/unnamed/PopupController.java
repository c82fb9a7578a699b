package unnamed;

import androidx.appcompat.view.menu.MenuBuilder;

/** Takes the item selections of a popup menu built on a MenuBuilder. */
public interface PopupController extends MenuBuilder.Callback {
}

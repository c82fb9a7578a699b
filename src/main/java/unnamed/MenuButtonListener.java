package unnamed;

import androidx.appcompat.widget.PopupMenu;

/** Takes the clicks on the items of a popup menu opened from a button or a preview. */
public interface MenuButtonListener extends PopupMenu.OnMenuItemClickListener {
}

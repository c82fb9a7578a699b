package unnamed;

import androidx.appcompat.widget.PopupMenu;

/** Takes the clicks on the items of a cell's popup menu. */
public interface PopupMenuItemListener extends PopupMenu.OnMenuItemClickListener {
}

package unnamed;

import android.widget.ImageView;
import android.widget.LinearLayout;

/** View binding of navigationview_item_folder: the row and its expand or collapse icon. */
public final class FolderBinding {
    public final LinearLayout root;
    public final ImageView expandCollapseIcon;

    public FolderBinding(LinearLayout root, ImageView expandCollapseIcon, byte tag) {
        this.root = root;
        this.expandCollapseIcon = expandCollapseIcon;
    }
}

package unnamed;

import android.widget.LinearLayout;
import android.widget.TextView;

/** The views of a template spinner's drop-down row (color_view_spinner_template_dropdown_view). */
public final class DropDownViewHolder {
    public final LinearLayout root;
    public final TextView caption;

    public DropDownViewHolder(LinearLayout root, TextView caption) {
        this.root = root;
        this.caption = caption;
    }
}

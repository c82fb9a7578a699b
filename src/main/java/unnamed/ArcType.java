package unnamed;

import com.nordavik.flashlight.R;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

/** How an arc's bounds are taken: squared to a circle, or the cell's whole rectangle (an oval). */
public enum ArcType {
    Circle(true, R.drawable.ic_shape_circle, R.string.flash_screen_shape_circle_desc),
    Oval(false, R.drawable.ic_shape_oval, R.string.flash_screen_shape_oval_desc);

    public static final EnumEntries<ArcType> entries = EnumEntriesKt.enumEntries(values());
    /** The entries by spinner position. */
    public static final EnumEntries<ArcType> options = entries;

    public final boolean makeSquareRect;
    /** The icon of its spinner item. */
    public final int label;
    /** The description of its spinner item. */
    public final int icon;

    ArcType(boolean makeSquareRect, int label, int icon) {
        this.makeSquareRect = makeSquareRect;
        this.label = label;
        this.icon = icon;
    }
}

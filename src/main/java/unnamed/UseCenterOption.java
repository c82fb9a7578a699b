package unnamed;

import com.nordavik.flashlight.R;

/** How an arc is closed: through the center (a sector) or straight between its ends (a segment). */
public enum UseCenterOption {
    Sector(true, R.drawable.ic_arc_sector, R.string.flash_screen_shape_arc_use_center_sector),
    Segment(false, R.drawable.ic_arc_segment, R.string.flash_screen_shape_arc_use_center_segment);

    public static final EntryList<UseCenterOption> entries = new EntryList<>(values());
    /** The entries by spinner position. */
    public static final EntryList<UseCenterOption> options = entries;

    public final boolean useCenter;
    /** The icon of its spinner item. */
    public final int label;
    public final int description;

    UseCenterOption(boolean useCenter, int label, int description) {
        this.useCenter = useCenter;
        this.label = label;
        this.description = description;
    }
}

package unnamed;

/**
 * The kinds of items of a color list; the ordinal is the RecyclerView view type.
 */
public enum ColorItemType {
    Color,
    ColorSlot,
    MoreColors;
}

package unnamed;

/** A seek bar's or button's description and icon in a cell detail editor (margins, position, rotation). */
public final class CellMarginDesc {
    public final int descriptionResId;
    public final int iconResId;
    public final byte kind;

    public CellMarginDesc(int descriptionResId, int iconResId, byte kind) {
        this.descriptionResId = descriptionResId;
        this.iconResId = iconResId;
        this.kind = kind;
    }
}

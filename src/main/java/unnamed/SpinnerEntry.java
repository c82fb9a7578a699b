package unnamed;

/** A spinner item of the arc angles page (an icon and a description, as ArcTypeItem). */
public final class SpinnerEntry extends ArcTypeItem {
    public SpinnerEntry(int drawableRes, int descRes) {
        super(drawableRes, descRes);
    }
}

package unnamed;

/** An entry of an image spinner: its picture and the text that describes it. */
public class ArcTypeItem {
    public final int drawableRes;
    public final int descRes;

    public ArcTypeItem(int drawableRes, int descRes) {
        this.drawableRes = drawableRes;
        this.descRes = descRes;
    }
}

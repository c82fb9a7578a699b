package unnamed;

/**
 * Settings of a value spinner: the dialog its "more" item opens (customValue, also dialogId), the
 * key its custom value is saved under, and how its items look and where they come from.
 */
public final class SpinnerOptions<T> {
    public int customValue;
    public int dialogId;
    public String key = "";
    public boolean enabled = true;
    public int textColor;
    public int valuesArrayRes;
    public int quickListRes;
    public int quickOptionsId;
}

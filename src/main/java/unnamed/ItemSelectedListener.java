package unnamed;

/** SpinnerItemSelectedListener under the name the arc pages create it by (types 5 and 6). */
public final class ItemSelectedListener extends SpinnerItemSelectedListener {
    public ItemSelectedListener(Object target, byte type) {
        super(target, type);
    }
}

package unnamed;

/** SeekBarListener under the name the arc angles page creates it by (type 2). */
public final class SeekBarChangeListener extends SeekBarListener {
    public SeekBarChangeListener(Object target, Object value, SeekBarState2 state, byte type) {
        super(target, value, state, type);
    }
}

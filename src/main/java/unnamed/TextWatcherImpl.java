package unnamed;

/** TextChangeListener under the name the arc angles page creates it by (kind 2). */
public final class TextWatcherImpl extends TextChangeListener {
    public TextWatcherImpl(Object owner, Object key, byte kind) {
        super(owner, key, kind);
    }
}

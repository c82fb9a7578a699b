package unnamed;

/** A padding value and the padding type it belongs to (the padding editor's focused field). */
public final class ValuePair extends ObjectPair<Object, Object> {
    public ValuePair(Object value, Object type) {
        super(value, type);
    }
}

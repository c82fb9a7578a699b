package unnamed;

/** The numeric-field tag (see ValueTag) under another name; the callers name ValueTag. */
public final class CellEditTag extends JvmManager {
    public CellEditTag(Object value, Object parsedValue, String text) {
        super(value, parsedValue, text);
    }
}

package unnamed;

/** The numeric-field tag (see ValueTag) under another name; the callers name ValueTag. */
public class JvmManager extends ValueTag {
    public JvmManager(Object first, Object second, String text) {
        super(first, second, text);
    }
}

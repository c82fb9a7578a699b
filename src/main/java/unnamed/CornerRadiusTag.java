package unnamed;

/** The numeric-field tag (see ValueTag) under another name; the callers name ValueTag. */
public final class CornerRadiusTag extends JvmManager {
    public CornerRadiusTag(Object first, Object second, String text) {
        super(first, second, text);
    }
}

package unnamed;

/** The tag of a numeric EditText; see ValueTag, whose readers see this one too. */
public final class CornerRadiusTag extends ValueTag {
    public CornerRadiusTag(Object first, Object second, String text) {
        super(first, second, text);
    }
}

package unnamed;

/** The tag of a numeric EditText; see ValueTag, whose readers see this one too. */
public final class CornerRadiusTag extends JvmManager {
    public CornerRadiusTag(Object first, Object second, String text) {
        super(first, second, text);
    }
}

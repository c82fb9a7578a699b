package unnamed;

/**
 * The numeric-field tag (see ValueTag) under the name the layer translate page reads it by; the
 * tags the editors write (CornerRadiusTag, CellEditTag) are this tag.
 */
public class JvmManager extends ValueTag {
    public JvmManager(Object first, Object second, String text) {
        super(first, second, text);
    }
}

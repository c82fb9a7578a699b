package unnamed;

/** The numeric-field tag of the rotation and position editors (see ValueTag). */
public final class CellEditTag extends JvmManager {
    public CellEditTag(Object value, Object parsedValue, String text) {
        super(value, parsedValue, text);
    }
}

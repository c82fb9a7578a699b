package unnamed;

/** The text part of a numeric field's tag (ValueTag adds the values). */
public class EditTextTag {
    public final String initialText;

    public EditTextTag(String initialText) {
        this.initialText = initialText;
    }
}

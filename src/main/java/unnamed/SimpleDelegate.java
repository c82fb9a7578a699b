package unnamed;

/**
 * Adds nothing to BaseEditor; all of its behaviour comes from the base class.
 */
public final class SimpleDelegate extends BaseEditor {
    public SimpleDelegate(EditorHost2 editorHost2) {
        super(editorHost2);
    }
}

package unnamed;

/**
 * Adds no behavior; all editing comes from BaseEditor with the given host.
 */
public final class DelegateWrapper extends BaseEditor {
    public DelegateWrapper(EditorHost2 editorHost) {
        super(editorHost);
    }
}

package unnamed;

/**
 * Adds nothing to BaseEditor; the host is simply passed to the superclass.
 */
public final class ChannelWrapper extends BaseEditor {
    public ChannelWrapper(EditorHost2 editorHost2) {
        super(editorHost2);
    }
}
